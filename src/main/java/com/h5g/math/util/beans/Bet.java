/*
 * An immutable bet of credits and a multiplier; the total bet is widened to long before
 * multiplying, so it cannot overflow int.
 */
package com.h5g.math.util.beans;

public class Bet {
	private final int credits;
	private final int multiplier;
	
	public Bet(int credits, int multiplier) {
		this.credits = credits;
		this.multiplier = multiplier;
	}
	
	public long getTotalBet() { return (long) credits * multiplier; }
	public long getMultiplierAsLong() { return multiplier; }
}
