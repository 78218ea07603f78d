/*
 * Produces one stop index per reel, either uniformly random within each strip or parsed from a
 * Gaffe's comma-separated list. Bonus stops come from the spin-th ";" segment of the gaffe and
 * fall back to random when that segment is missing or blank.
 */
package com.h5g.math.util.logic;

import com.h5g.math.util.beans.Gaffe;

import java.util.Random;

public class ReelStops {
	public static int[] randomStops(Random rng, int numberOfReels, byte[][] strips) {
		int[] stops = new int[numberOfReels];
		for (int reel = 0; reel < numberOfReels; reel++)
			stops[reel] = rng.nextInt(strips[reel].length);
		return stops;
	}
	
	public static int[] gaffeBaseStops(Gaffe gaffe, byte[][] strips) {
		// The reel count comes from the number of strips passed in.
		return parseStops(gaffe.getStops(), strips.length);
	}
	
	public static int[] gaffeBonusStops(Gaffe gaffe, byte[][] bonusStrips, int spin, Random rng, int numberOfReels) {
		// Java's split drops trailing empty strings, so "2,0,4,6,8;" yields a single segment: spin
		// 0 is forced and every later spin is random.
		String[] spins = (gaffe.getBonusStops() != null ? gaffe.getBonusStops().split(";") : new String[0]);
		return (spin < spins.length && !spins[spin].isBlank() ?
				parseStops(spins[spin], numberOfReels)
				:
				randomStops(rng, numberOfReels, bonusStrips));
	}
	
	private static int[] parseStops(String list, int numberOfReels) {
		String[] values = list.split(",");
		int[] stops = new int[numberOfReels];
		for (int reel = 0; reel < numberOfReels; reel++)
			stops[reel] = Integer.parseInt(values[reel].trim());
		return stops;
	}
}
