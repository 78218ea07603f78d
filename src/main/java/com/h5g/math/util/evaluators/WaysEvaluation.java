/*
 * Scores left-to-right ways wins for each symbol that has a pay row, and marks the winning cells
 * in a caller-supplied matrix so tumbling can use them; count is also used by ScattersEvaluation.
 */
package com.h5g.math.util.evaluators;

import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.outcome.Outcome;

import java.util.ArrayList;
import java.util.List;

public class WaysEvaluation {
	public static List<Outcome> evaluateForTumbling(byte[][] window, Bet bet, String[] symbols, short[][] pays, boolean[][] matrix) {
		List<Outcome> outcomes = new ArrayList<>();
		for (int symbol = 0; symbol < pays.length; symbol++) {
			int reels = 0, found;
			long ways = 1;
			// Stops at the first reel that lacks the symbol; ways is the product of the matches
			// per reel, so 2, 1 and 1 copies on reels 0 to 2 give 3 reels and 2 ways.
			while (reels < window.length && (found = count(window[reels], symbol)) > 0) {
				ways *= found;
				reels++;
			}
			
			if (reels > 0 && pays[symbol][reels - 1] > 0) {
				Outcome outcome = new Outcome(reels + " x " + symbols[symbol] + ", " + ways + " ways");
				// For example, 3 x ENCHANTRESS with 2 ways at multiplier 1 pays 50 * 2 * 1 = 100.
				outcome.setCreditsValue(pays[symbol][reels - 1] * ways * bet.getMultiplierAsLong());
				outcomes.add(outcome);
				// Marks every copy of the symbol on the matched reels; the matrix is never cleared
				// here, so marks from different symbols add up.
				for (int reel = 0; reel < reels; reel++)
					for (int row = 0; row < window[reel].length; row++)
						if (window[reel][row] == symbol)
							matrix[reel][row] = true;
			}
		}
		return outcomes;
	}
	
	static int count(byte[] reel, int symbol) {
		int count = 0;
		for (byte s : reel)
			if (s == symbol)
				count++;
		return count;
	}
}
