package com.h5g.math.util.beans;

/** Forced results for testing a game: base stops, bonus stops per free spin (";" between spins) and wheel picks per level. */
public class Gaffe {
	private final String stops;
	private final String bonusStops;
	private final String option;
	private final String bonusOption;
	
	/**
	 * Fields are stored as given. A null bonusStops makes every free spin draw random stops in
	 * ReelStops.
	 */
	public Gaffe(String stops, String bonusStops, String option, String bonusOption) {
		this.stops = stops;
		this.bonusStops = bonusStops;
		this.option = option;
		this.bonusOption = bonusOption;
	}
	
	/**
	 * This is false for null, blanks, padded text and decimals, because Integer.parseInt rejects
	 * them.
	 */
	public static boolean isInteger(String value) {
		try {
			Integer.parseInt(value);
			return true;
		}
		catch (NumberFormatException e) {
			return false;
		}
	}
	
	public String getStops() { return stops; }
	public String getBonusStops() { return bonusStops; }
	public String getOption() { return option; }
	public String getBonusOption() { return bonusOption; }
}
