/*
 * Drives the SilverEnchantress engine from Example.createEngine with forced stops and wheel
 * options, and checks the resulting records through their toString text and their credit and spin
 * totals.
 */
package com.h5g.math.games.silverenchantress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.h5g.math.EngineRequest;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.logic.VisibleWindow;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class SilverEnchantressTest {
	/**
	 * JUnit 4 creates a new test instance per test method, so each test gets a fresh engine.
	 */
	private final SilverEnchantress engine = Example.createEngine();
	
	/**
	 * Always sends a Gaffe, so base stops are always forced; the bonus option stays null.
	 */
	private List<SpinRecord> spin(int multiplier, String stops, String bonusStops, String option) {
		return engine.doSpin(new EngineRequest(new Bet(engine.getMaxBet(), multiplier), new Gaffe(stops, bonusStops, option, null))).getSpins();
	}
	
	/**
	 * Uses the same 5 reels and 3 rows as Example, so the expected text only matches while both
	 * agree.
	 */
	private static String shown(int[] stops, byte[][] strips) {
		return "stops=" + Arrays.toString(stops) + " window=" + Arrays.deepToString(VisibleWindow.generateVisibleWindow(stops, strips, 5, 3));
	}
	
	/**
	 * Counts BONUS records whose replaced list is empty, which leaves out tumble records that list
	 * replaced cells.
	 */
	private static long countFreeSpins(List<SpinRecord> spins) {
		return spins.stream().filter(s -> s.toString().startsWith("BONUS") && s.toString().contains("replaced=[] ")).count();
	}
	
	@Test
	public void gaffedBaseSpinShowsItsStopsAndWindow() {
		SpinRecord base = spin(1, "3,9,14,20,23", null, null).get(0);
		assertTrue(base.toString().startsWith("BASE " + shown(new int[] {3, 9, 14, 20, 23}, engine.getReelStrips())));
	}
	
	@Test
	public void winRespinsWhileItGrowsAndOnlyTheLastRecordPays() {
		// All-zero stops show ENCHANTRESS, OWL and Q on reel 0, and reel 1 (3, 2, 3) has none of
		// them, so no symbol pays.
		List<SpinRecord> noWin = spin(1, "0,0,0,0,0", null, null);
		assertEquals(1, noWin.size());
		assertEquals(0, noWin.get(0).getCreditsWon());
		
		// 3 x A (10) respins into 4 x A (30), which the next respin does not improve
		List<SpinRecord> spins = spin(1, "7,7,7,7,7", null, null);
		assertEquals(3, spins.size());
		// Stops 7 show an A at row 1 on reels 0 to 2 (3 x A); the first record lists every other
		// cell as replaced and pays nothing yet.
		assertTrue(spins.get(0).toString().startsWith("BASE " + shown(new int[] {7, 7, 7, 7, 7}, engine.getReelStrips()) + " replaced=[0:0, 0:2, 1:0, 1:2, 2:0, 2:2, 3:0, 3:1, 3:2, 4:0, 4:1, 4:2] wins=[] credits=0"));
		// The second window has an A on reels 0 to 3, and its replaced list leaves out exactly
		// those A cells.
		assertTrue(spins.get(1).toString().contains("window=[[3, 3, 2], [4, 4, 2], [3, 4, 2], [1, 2, 0], [1, 3, 4]] replaced=[0:0, 0:1, 1:0, 1:1, 2:0, 2:1, 3:0, 3:2, 4:0, 4:1, 4:2] wins=[] credits=0"));
		// Reel 4 (0, 1, 4) still has no A, so the run stays at 4 x A, 1 way, 30 credits at
		// multiplier 1.
		assertTrue(spins.get(2).toString().endsWith("stops=[3, 3, 3, 2, 1] window=[[3, 3, 2], [4, 4, 2], [0, 1, 2], [4, 3, 2], [0, 1, 4]] replaced=[] wins=[4 x A, 1 ways: 30 credits] credits=30"));
	}
	
	@Test
	public void threeBonusSymbolsPayTheEntryAwardAndPlayFreeSpins() {
		// Stops 21 put one BONUS on each of reels 0 to 2, exactly the trigger count of 3; only the
		// first free spin's stops are forced.
		List<SpinRecord> spins = spin(1, "21,21,21,21,21", "2,0,4,6,8;", null);
		assertEquals(2 * 50, spins.get(0).getCreditsWon());
		assertEquals(5, spins.get(0).getSpinsWon());
		assertEquals(5, countFreeSpins(spins));
		assertTrue(spins.get(1).toString().startsWith("BONUS " + shown(new int[] {2, 0, 4, 6, 8}, engine.getBonusReelStrips())));
		
		// Stop 0 on reel 2 shows 4, 3, 1, which removes a BONUS and leaves 2, below the trigger.
		List<SpinRecord> oneShort = spin(1, "21,21,0,21,21", null, null);
		assertEquals(1, oneShort.size());
		assertEquals(0, oneShort.get(0).getSpinsWon());
	}
	
	@Test
	public void threeGrowingRespinsSpinTheWheel() {
		// 3 x, 4 x, then 5 x ENCHANTRESS (500 a multiplier): the fourth base record spins the wheel
		assertEquals(500 + 10 * 50, spin(1, "18,18,18,18,18", null, "1").get(3).getCreditsWon());
		
		// Pick 4 lands on -4, the continue code, and pick 2 in the next row gives 100, which the
		// assertion expects as 100 x 50.
		SpinRecord continued = spin(1, "18,18,18,18,18", null, "4,2").get(3);
		assertEquals(500 + 100 * 50, continued.getCreditsWon());
		assertTrue(continued.getWins().get(0).toString().startsWith("wheel pick 4 of [5, 10, 20, -3, -4, -1]: 0 credits"));
		
		// Index 5 is -1, and the assertion expects 1000, the first progressive award in Example,
		// with both parts doubled by multiplier 2.
		assertEquals(2 * (500 + 1000), spin(2, "18,18,18,18,18", null, "5").get(3).getCreditsWon());
		
		// Index 3 is -3, the wheel bonus code, and the assertion expects it to award 5 free spins.
		List<SpinRecord> bonus = spin(1, "18,18,18,18,18", null, "3");
		assertEquals(5, bonus.get(3).getSpinsWon());
		assertEquals(5, countFreeSpins(bonus));
		
		// A non-numeric option still yields a wheel pick, which the assertion checks only by its
		// name prefix.
		assertTrue(spin(1, "18,18,18,18,18", null, "x").get(3).getWins().get(0).toString().startsWith("wheel pick "));
	}
}
