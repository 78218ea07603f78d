package com.h5g.math.util.logic;

import com.h5g.math.util.beans.SpinRecord;

public class Tumbling {
	/**
	 * The matrix is recorded only when something is marked.
	 */
	public static boolean doesTumblingOccur(boolean[][] matrix, SpinRecord spin) {
		for (boolean[] reel : matrix) {
			for (boolean replaced : reel) {
				if (replaced) {
					spin.setReplacedPositions(matrix);
					return true;
				}
			}
		}
		return false;
	}
	
	/** Marked positions go, the rest drop to the bottom and the top rows fill from the strip above the stop. */
	public static int[] doTumbling(byte[][] window, int[] stops, byte[][] strips, boolean[][] matrix) {
		// Survivors are packed toward the bottom row, and the window is changed in place.
		int[] newStops = stops.clone();
		for (int reel = 0; reel < window.length; reel++) {
			int removed = window[reel].length;
			for (int row = window[reel].length - 1; row >= 0; row--)
				if (!matrix[reel][row])
					window[reel][--removed] = window[reel][row];
			
			// The stop moves up by the count removed, and floorMod wraps it. Stop 7 with 2 removed
			// gives 5, and stop 1 with 3 removed on 24 gives 22.
			newStops[reel] = Math.floorMod(stops[reel] - removed, strips[reel].length);
			for (int row = 0; row < removed; row++)
				window[reel][row] = strips[reel][(newStops[reel] + row) % strips[reel].length];
		}
		return newStops;
	}
}
