/*
 * An outcome named after the wheel index picked and the row it came from, for example "wheel pick
 * 4 of [5, 10, 20, -3, -4, -1]".
 */
package com.h5g.math.util.beans.outcome;

import java.util.Arrays;

public class PickBonusOutcome extends Outcome {
	public PickBonusOutcome(int pick, int[] values) {
		super("wheel pick " + pick + " of " + Arrays.toString(values));
	}
}
