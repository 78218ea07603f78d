/*
 * The two progressive levels, usable as EnumMap keys as in DummyProgressive.
 */
package com.h5g.math.util.progressives;

public enum ProgressiveType {
	MINOR, GRAND
}
