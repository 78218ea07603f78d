/*
 * Records one shown result: its stops, a copy of the window, the positions replaced by tumbling,
 * and the outcomes it paid, with running totals of credits and free spins. An outcome with no
 * credits, no spins and no progressive is kept only when evenWithoutAward is set. toString renders
 * a fixed text format that the tests match against.
 */
package com.h5g.math.util.beans;

import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SpinRecord {
	/**
	 * Null when built through the no-argument constructor, and then printed as "null".
	 */
	private final int[] stops;
	private byte[][] visibleWindow;
	private boolean[][] replacedPositions;
	private final List<Outcome> wins = new ArrayList<>();
	private long creditsWon;
	private int spinsWon;
	private boolean isBonus;
	
	public SpinRecord() {
		this(null);
	}
	
	public SpinRecord(int[] stops) {
		this.stops = stops;
	}
	
	public void addOutcome(Outcome outcome) {
		addOutcome(outcome, false);
	}
	
	public void addOutcome(Outcome outcome, boolean evenWithoutAward) {
		// Totals grow only for outcomes that pass this check, so a dropped outcome adds to neither
		// wins nor creditsWon.
		if (evenWithoutAward || outcome.getCreditsValue() > 0 || outcome.getSpinsValue() > 0 || outcome.getProgressive() != null) {
			wins.add(outcome);
			creditsWon += outcome.getCreditsValue();
			spinsWon += outcome.getSpinsValue();
		}
	}
	
	public void addOutcomes(List<Outcome> outcomes) {
		for (Outcome outcome : outcomes)
			addOutcome(outcome);
	}
	
	/**
	 * Adds credits without a wins entry, so creditsWon can exceed the sum of the listed outcomes.
	 */
	public void incrementCredits(long credits) {
		creditsWon += credits;
	}
	
	/**
	 * True as soon as any added outcome awarded spins.
	 */
	public boolean bonusTriggered() { return spinsWon > 0; }
	
	/**
	 * Copies each row, so later in-place tumbling of the live window leaves the stored one
	 * unchanged.
	 */
	public void setVisibleWindow(byte[][] window) {
		visibleWindow = new byte[window.length][];
		for (int i = 0; i < window.length; i++)
			visibleWindow[i] = window[i].clone();
	}
	
	public void setIsBonus() { isBonus = true; }
	/**
	 * Stores the array reference as given, with no copy.
	 */
	public void setReplacedPositions(boolean[][] replacedPositions) { this.replacedPositions = replacedPositions; }
	
	public long getCreditsWon() { return creditsWon; }
	public int getSpinsWon() { return spinsWon; }
	public List<Outcome> getWins() { return wins; }
	
	public String toString() {
		List<String> replaced = new ArrayList<>();
		// Lists each replaced cell as reel:row in reel-major order; when no positions were set the
		// list prints as [], which the test uses to pick out free spins.
		for (int reel = 0; replacedPositions != null && reel < replacedPositions.length; reel++)
			for (int row = 0; row < replacedPositions[reel].length; row++)
				if (replacedPositions[reel][row])
					replaced.add(reel + ":" + row);
		return (isBonus ? "BONUS" : "BASE") + " stops=" + Arrays.toString(stops) + " window=" + Arrays.deepToString(visibleWindow)
				+ " replaced=" + replaced + " wins=" + wins + " credits=" + creditsWon;
	}
}
