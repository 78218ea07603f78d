/*
 * Collects the spin records of one engine call in the order added, and totals their credits on
 * demand by summing each record's creditsWon.
 */
package com.h5g.math;

import com.h5g.math.util.beans.SpinRecord;

import java.util.ArrayList;
import java.util.List;

public class EngineResponse {
	private final List<SpinRecord> spins = new ArrayList<>();
	
	public void addSpin(SpinRecord spin) {
		spins.add(spin);
	}
	
	public long getCreditsWon() {
		long credits = 0;
		for (SpinRecord spin : spins)
			credits += spin.getCreditsWon();
		return credits;
	}
	
	public List<SpinRecord> getSpins() { return spins; }
}
