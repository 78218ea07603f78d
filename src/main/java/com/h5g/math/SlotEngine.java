/*
 * Abstract base for a game engine: it holds the configuration (reel strips, bonus strips, rows per
 * reel, symbol names, max bet, progressive source) and one Random, while each subclass implements
 * initializeEngine and doSpin. The setters are expected to run before initializeEngine and doSpin.
 * getNumberOfReels reads reelStrips.length, so it throws NullPointerException until setReelStrips
 * has been called.
 */
package com.h5g.math;

import com.h5g.math.util.progressives.ProgressiveInterface;

import java.util.Random;

public abstract class SlotEngine {
	private int maxBet;
	private ProgressiveInterface progressiveInterface;
	private byte[][] reelStrips;
	private byte[][] bonusReelStrips;
	/**
	 * Number of rows shown per reel in the visible window; Example sets 3.
	 */
	private int numberOfStops;
	private String[] symbols;
	/**
	 * A single generator per engine instance, handed out through getRng to every caller.
	 */
	private final Random rng = new Random();
	
	public abstract void initializeEngine();
	
	public abstract EngineResponse doSpin(EngineRequest request);
	
	public int getNumberOfReels() { return reelStrips.length; }
	public Random getRng() { return rng; }
	
	public int getMaxBet() { return maxBet; }
	public ProgressiveInterface getProgressiveInterface() { return progressiveInterface; }
	public byte[][] getReelStrips() { return reelStrips; }
	public byte[][] getBonusReelStrips() { return bonusReelStrips; }
	public int getNumberOfStops() { return numberOfStops; }
	public String[] getSymbols() { return symbols; }
	
	public void setMaxBet(int maxBet) { this.maxBet = maxBet; }
	public void setProgressiveInterface(ProgressiveInterface progressiveInterface) { this.progressiveInterface = progressiveInterface; }
	public void setReelStrips(byte[][] reelStrips) { this.reelStrips = reelStrips; }
	public void setBonusReelStrips(byte[][] bonusReelStrips) { this.bonusReelStrips = bonusReelStrips; }
	public void setNumberOfStops(int numberOfStops) { this.numberOfStops = numberOfStops; }
	public void setSymbols(String[] symbols) { this.symbols = symbols; }
}
