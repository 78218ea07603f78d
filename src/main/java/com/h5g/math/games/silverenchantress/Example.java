/*
 * Builds a SilverEnchantress engine from fixed strips, a pay table and wheel tables, then plays
 * one spin from command-line arguments. The first argument sets the bet multiplier. A second
 * argument turns on a Gaffe that carries the stop lists and wheel options. Each returned spin
 * record is printed, followed by the response's total credits.
 */
package com.h5g.math.games.silverenchantress;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.SpinRecord;

/**
 * Stands in for the game server that loads the math engine: sets a plain working config, sends one request and prints the result.
 * Usage: Example [multiplier] [stops] [bonusStops] [option] [bonusOption]
 */
public class Example {
	// symbols: 0 ENCHANTRESS, 1 OWL, 2 A, 3 K, 4 Q, 5 BONUS
	static final byte[][] REEL_STRIPS = {
		{1, 4, 0, 3, 3, 3, 3, 3, 2, 4, 1, 2, 3, 3, 3, 3, 3, 3, 3, 0, 3, 5, 1, 4},
		{3, 2, 3, 4, 4, 4, 4, 4, 2, 0, 1, 5, 4, 4, 4, 4, 4, 4, 4, 4, 0, 3, 5, 2},
		{4, 3, 1, 0, 1, 3, 4, 1, 2, 3, 0, 4, 2, 1, 3, 4, 2, 1, 0, 1, 2, 5, 0, 3},
		{0, 5, 4, 3, 1, 2, 0, 3, 4, 1, 2, 3, 4, 2, 1, 3, 0, 4, 3, 4, 2, 4, 3, 1},
		{5, 0, 1, 4, 1, 3, 4, 4, 0, 3, 3, 4, 1, 0, 2, 4, 2, 3, 2, 3, 1, 0, 1, 3}};
	/**
	 * Twelve stops per reel, each strip holding exactly one BONUS symbol (5); the base strips have
	 * 24 stops each.
	 */
	static final byte[][] BONUS_REEL_STRIPS = {
		{0, 1, 2, 3, 4, 0, 1, 2, 3, 4, 5, 1},
		{3, 4, 0, 2, 1, 3, 4, 0, 5, 2, 1, 0},
		{2, 0, 1, 4, 3, 2, 0, 1, 4, 3, 5, 4},
		{1, 2, 4, 0, 3, 1, 5, 2, 4, 0, 3, 2},
		{4, 3, 1, 2, 0, 4, 3, 5, 1, 2, 0, 3}};
	
	public static SilverEnchantress createEngine() {
		SilverEnchantress engine = new SilverEnchantress();
		engine.setSymbols(new String[] {"ENCHANTRESS", "OWL", "A", "K", "Q", "BONUS"});
		engine.setBonusSymbolType(5);
		engine.setReelStrips(REEL_STRIPS);
		engine.setBonusReelStrips(BONUS_REEL_STRIPS);
		engine.setNumberOfStops(3);
		// One row per symbol 0 to 4, indexed by reels matched minus one, so 3 x ENCHANTRESS pays
		// 50 and 5 x pays 500; BONUS (5) has no row, so ways evaluation never scores it.
		engine.setPays(new short[][] {{0, 0, 50, 150, 500}, {0, 0, 20, 60, 200}, {0, 0, 10, 30, 100}, {0, 0, 5, 15, 50}, {0, 0, 5, 10, 40}});
		engine.setCoverBet(50);
		engine.setTumbleThreshold(3);
		engine.setEvaluateProgressiveInBonus(true);
		engine.setProgressiveAwards(new int[] {1000, 10000});
		engine.setBaseBonusSpinAwards(5);
		engine.setNumBonusToTrigger(3);
		engine.setBaseBonusEntryAward(2);
		engine.setWheelBonusSymbolType(-3);
		engine.setWheelContinueSymbolType(-4);
		// Each table has two rows, with values and weights paired by index, and every weight row
		// sums to 100, so value 10 with weight 20 in the first row is a 20 in 100 draw; -3 and -4
		// are the codes set just above for the wheel bonus and continue types.
		engine.setProgressiveWheelWT(new WeightedTable[] {
			new WeightedTable(new int[][] {{5, 10, 20, -3, -4, -1}, {25, 50, 100, -1, -2}}, new int[][] {{30, 20, 10, 10, 20, 10}, {40, 30, 20, 8, 2}}),
			new WeightedTable(new int[][] {{5, 10, 20, -4, -1}, {25, 50, -1, -2}}, new int[][] {{30, 20, 10, 30, 10}, {50, 40, 8, 2}})});
		engine.initializeEngine();
		return engine;
	}
	
	public static void main(String[] args) {
		SilverEnchantress engine = createEngine();
		// A non-numeric first argument makes parseInt throw NumberFormatException.
		int multiplier = (args.length > 0 ? Integer.parseInt(args[0]) : 1);
		// Without a second argument no Gaffe is sent, and missing later arguments become null
		// through arg.
		Gaffe gaffe = (args.length > 1 ? new Gaffe(args[1], arg(args, 2), arg(args, 3), arg(args, 4)) : null);
		
		EngineResponse response = engine.doSpin(new EngineRequest(new Bet(engine.getMaxBet(), multiplier), gaffe));
		for (SpinRecord spin : response.getSpins())
			System.out.println(spin);
		System.out.println("Total won: " + response.getCreditsWon());
	}
	
	/**
	 * Returns null rather than throwing when fewer arguments were given.
	 */
	private static String arg(String[] args, int index) {
		return (args.length > index ? args[index] : null);
	}
}
