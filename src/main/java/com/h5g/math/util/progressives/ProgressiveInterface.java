/*
 * The source of progressive amounts; getAndAwardValue returns the value for a type and bet.
 */
package com.h5g.math.util.progressives;

import com.h5g.math.util.beans.Bet;

public interface ProgressiveInterface {
	long getAndAwardValue(ProgressiveType type, Bet bet);
}
