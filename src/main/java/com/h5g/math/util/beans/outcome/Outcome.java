/*
 * Describes one award by name, with a credit value, a free-spin count and an optional progressive;
 * all three start at zero or null and are set after construction. toString shows the name and
 * credits, and adds spins only when positive.
 */
package com.h5g.math.util.beans.outcome;

import com.h5g.math.util.progressives.ProgressiveType;

public class Outcome {
	private final String name;
	private long creditsValue;
	private int spinsValue;
	private ProgressiveType progressive;
	
	public Outcome(String name) {
		this.name = name;
	}
	
	public long getCreditsValue() { return creditsValue; }
	public int getSpinsValue() { return spinsValue; }
	public ProgressiveType getProgressive() { return progressive; }
	
	public void setCreditsValue(long creditsValue) { this.creditsValue = creditsValue; }
	public void setSpinsValue(int spinsValue) { this.spinsValue = spinsValue; }
	public void setProgressive(ProgressiveType progressive) { this.progressive = progressive; }
	
	public String toString() {
		return name + ": " + creditsValue + " credits" + (spinsValue > 0 ? ", " + spinsValue + " spins" : "");
	}
}
