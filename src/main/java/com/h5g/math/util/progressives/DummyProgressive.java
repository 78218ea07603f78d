/*
 * A progressive source that returns the fixed value stored per type through addDummyValue and
 * ignores the bet; for a type never added, unboxing the null map value to long throws
 * NullPointerException.
 */
package com.h5g.math.util.progressives;

import com.h5g.math.util.beans.Bet;

import java.util.EnumMap;
import java.util.Map;

public class DummyProgressive implements ProgressiveInterface {
	private final Map<ProgressiveType, Long> values = new EnumMap<>(ProgressiveType.class);
	
	public void addDummyValue(ProgressiveType type, int value) {
		values.put(type, (long) value);
	}
	
	public long getAndAwardValue(ProgressiveType type, Bet bet) {
		return values.get(type);
	}
}
