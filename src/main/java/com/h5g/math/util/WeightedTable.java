/*
 * Holds rows of values alongside rows of weights of the same shape, and draws a weighted random
 * index from a chosen row; callers map that index to a value through getValues.
 */
package com.h5g.math.util;

import java.util.Random;

public class WeightedTable {
	private final int[][] values;
	private final int[][] weights;
	
	public WeightedTable(int[][] values, int[][] weights) {
		this.values = values;
		this.weights = weights;
	}
	
	public int drawIndex(int row, Random rng) {
		int total = 0;
		for (int weight : weights[row])
			total += weight;
		// With weights {30, 20, 10} the total is 60, and a draw of 45 drops 30 (leaving 15) and
		// stops at index 1 because 15 < 20; a total of 0 makes nextInt throw
		// IllegalArgumentException.
		int draw = rng.nextInt(total);
		int index = 0;
		while (draw >= weights[row][index])
			draw -= weights[row][index++];
		return index;
	}
	
	public int[][] getValues() { return values; }
}
