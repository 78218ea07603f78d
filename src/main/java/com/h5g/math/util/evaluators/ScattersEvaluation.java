/*
 * Counts the bonus symbol anywhere in the window. At or above the trigger count it returns one
 * outcome paying the entry award plus the spins award; below it, an empty list.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class ScattersEvaluation {
	public static List<Outcome> evaluateBonusWithEntryAward(byte[][] window, Bet bet, String[] symbols, int bonusSymbol, int numToTrigger, int entryAward, int spinsAward, boolean timesTotalBet) {
		List<Outcome> outcomes = new ArrayList<>();
		int count = 0;
		for (byte[] reel : window)
			count += WaysEvaluation.count(reel, bonusSymbol);
		
		if (count >= numToTrigger) {
			Outcome outcome = new Outcome(count + " x " + symbols[bonusSymbol]);
			// The entry award scales by total bet or by multiplier; with timesTotalBet, an award
			// of 2 on a total bet of 50 pays 100.
			outcome.setCreditsValue(entryAward * (timesTotalBet ? bet.getTotalBet() : bet.getMultiplierAsLong()));
			outcome.setSpinsValue(spinsAward);
			outcomes.add(outcome);
		}
		return outcomes;
	}
}
