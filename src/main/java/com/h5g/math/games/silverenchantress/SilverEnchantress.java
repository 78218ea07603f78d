/*
 * Computes one slot spin. A base round runs as a chain of tumbling ways evaluations. When the
 * chain reaches enough tumbles it spins a weighted wheel that can pay credits, free spins or
 * progressives. A scatter bonus can then trigger free spins, and each free spin runs its own
 * tumble chain. Configuration arrives through the setters, and initializeEngine must run before
 * doSpin because it builds the progressive lookup that evaluateProgressive indexes. Every pass of
 * every chain becomes its own SpinRecord in the response.
 */
package com.h5g.math.games.silverenchantress;

import com.h5g.math.EngineRequest;
import com.h5g.math.EngineResponse;
import com.h5g.math.SlotEngine;
import com.h5g.math.util.WeightedTable;
import com.h5g.math.util.beans.Bet;
import com.h5g.math.util.beans.Gaffe;
import com.h5g.math.util.beans.SpinRecord;
import com.h5g.math.util.beans.outcome.Outcome;
import com.h5g.math.util.beans.outcome.PickBonusOutcome;
import com.h5g.math.util.evaluators.ScattersEvaluation;
import com.h5g.math.util.evaluators.WaysEvaluation;
import com.h5g.math.util.logic.ReelStops;
import com.h5g.math.util.logic.Tumbling;
import com.h5g.math.util.logic.VisibleWindow;
import com.h5g.math.util.progressives.DummyProgressive;
import com.h5g.math.util.progressives.ProgressiveInterface;
import com.h5g.math.util.progressives.ProgressiveType;

import java.util.List;

public class SilverEnchantress extends SlotEngine{
	private short[][] pays;
	/**
	 * Index 0 is used for base-round wheels and index 1 for bonus-round wheels; within a table,
	 * row coveredPicks of getValues() supplies the values for that depth of continued picks.
	 */
	private WeightedTable[] progressiveWheelWT;
	
	/**
	 * Symbol kept out of tumbling removals and counted as the scatter that triggers the bonus.
	 */
	private int bonusSymbolType;
	
	private int coverBet;
	/**
	 * Minimum tumble count in a chain before the wheel is evaluated and progressives are awarded.
	 */
	private int tumbleThreshold;
	private boolean evaluateProgressiveInBonus;
	/**
	 * Entry 0 seeds MINOR and entry 1 seeds GRAND, so initializeEngine needs at least two entries.
	 */
	private int[] progressiveAwards;
	
	private int baseBonusSpinAwards;
	private int numBonusToTrigger;
	private int baseBonusEntryAward;
	
	/**
	 * Wheel values that award free spins and that chain to the next pick row respectively.
	 */
	private int wheelBonusSymbolType;
	private int wheelContinueSymbolType;
	
	private ProgressiveType[] progressives;
	
	public void initializeEngine() {
		// The cover bet becomes the engine's maximum bet.
		this.setMaxBet(getCoverBet());
		
		DummyProgressive prog = new DummyProgressive();
		prog.addDummyValue(ProgressiveType.MINOR, getProgressiveAwards()[0]);
		prog.addDummyValue(ProgressiveType.GRAND, getProgressiveAwards()[1]);
		this.setProgressiveInterface(prog);
		
		//TODO Think about this design a bit more
		this.progressives = new ProgressiveType[getProgressiveAwards().length];
		this.progressives[0] = ProgressiveType.MINOR;
		this.progressives[1] = ProgressiveType.GRAND;
	}
	
	public EngineResponse doSpin(EngineRequest request) {
		EngineResponse response = new EngineResponse();
		
		/************************************
		 * BASE ROUND SPIN
		 ************************************/
		int[] stops = (request.getGaffe()!=null ? 
				ReelStops.gaffeBaseStops(request.getGaffe(), getReelStrips())
				:
				ReelStops.randomStops(getRng(), getNumberOfReels(), getReelStrips()));
		
		// Built once from the starting stops; later passes pass this same array and the updated
		// stops to Tumbling.doTumbling.
		byte[][] baseVisibleWindow = VisibleWindow.generateVisibleWindow(stops, getReelStrips(), getNumberOfReels(), getNumberOfStops());
		
		// tCount counts tumbles in this chain; lastBaseWin holds the previous pass's ways total so
		// a pass only tumbles when its win grew.
		int tCount = 0;
		long lastBaseWin = 0;
		
		SpinRecord baseSpin;
		boolean baseTumbling = false;
		do {
			// evaluateForTumbling marks cells in this fresh matrix, which is then reworked before
			// tumbling is decided.
			boolean[][] baseMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];
			
			baseSpin = new SpinRecord(stops);
			baseSpin.setVisibleWindow(baseVisibleWindow);
			
			List<Outcome> outcomeList = WaysEvaluation.evaluateForTumbling(baseVisibleWindow, request.getBet(), getSymbols(), getPays(), baseMatrix);
			
			SpinRecord testSpin =new SpinRecord();
			testSpin.addOutcomes(outcomeList);
			
			// When the win grew, each cell becomes true only if evaluation left it unmarked and it
			// does not hold the bonus symbol; otherwise the matrix is cleared to all false.
			if (testSpin.getCreditsWon() > lastBaseWin) {
				for (int i = 0; i < baseMatrix.length; i++) {
					for (int k = 0; k < baseMatrix[i].length; k++) {
						baseMatrix[i][k] = (baseVisibleWindow[i][k] != getBonusSymbolType() && !baseMatrix[i][k]);
					}
				}
			}
			else {
				baseMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];
			}
			
			baseTumbling = Tumbling.doesTumblingOccur(baseMatrix, baseSpin);
			// Updated after the comparison, so the next pass compares against this pass's total.
			lastBaseWin = testSpin.getCreditsWon();
			
			if (!baseTumbling) {
				if (tCount >= getTumbleThreshold()) {
					// The wheel starts at pick depth 0, and a gaffe's option string can force the
					// picks.
					evaluateProgressive(request, baseSpin, 0, (request.getGaffe()!=null ? request.getGaffe().getOption() : null), false);
				}
				
				// The scatter bonus is checked only on the window where the chain stops.
				baseSpin.addOutcomes(ScattersEvaluation.evaluateBonusWithEntryAward(baseVisibleWindow, request.getBet(), getSymbols(), getBonusSymbolType(), getNumBonusToTrigger(), getBaseBonusEntryAward(), getBaseBonusSpinAwards(), true));
			}
			else {
				tCount++;
			}
			
			// Passes that go on to tumble keep their ways outcomes with credits zeroed, so in a
			// chain of three passes only the third pays.
			for (Outcome o : outcomeList) {
				if (baseTumbling) 
					o.setCreditsValue(0);
				
				baseSpin.addOutcome(o);
			}
			
			if (!baseTumbling && tCount >= getTumbleThreshold()) {
				// Runs after the wheel outcomes are added, turning any progressive they carry into
				// credits.
				awardAllProgressives(getProgressiveInterface(), request.getBet(), baseSpin);
			}
			

			response.addSpin(baseSpin);
			if (baseTumbling) {
				stops = Tumbling.doTumbling(baseVisibleWindow, stops, getReelStrips(), baseMatrix);
			}
			
		} while(baseTumbling);
		
		/************************************
		 * BONUS ROUND SPIN
		 * 
		 * **********************************/
		
		if (baseSpin.bonusTriggered()) {
			// baseSpin is the last record of the chain, the one that received the scatter
			// evaluation.
			int spinsAwarded = baseSpin.getSpinsWon();
			
			for (int b = 0; b < spinsAwarded; b++) {
				// Gaffe stops for free spin b are chosen by its index.
				int[] bstops = (request.getGaffe()!=null ? 
						ReelStops.gaffeBonusStops(request.getGaffe(), getBonusReelStrips(), b, getRng(), getNumberOfReels()) 
						: 
						ReelStops.randomStops(getRng(), getNumberOfReels(), getBonusReelStrips()));
				byte[][] visibleBonusWindow = VisibleWindow.generateVisibleWindow(bstops, getBonusReelStrips(), getNumberOfReels(), getNumberOfStops());
				
				int tCount2 = 0;
				long lastBonusWin = 0;
				boolean bonusTumbling = false;
				do {
					boolean[][] bonusMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];				
					
					SpinRecord bonusSpin = new SpinRecord(bstops);
					bonusSpin.setIsBonus();
					bonusSpin.setVisibleWindow(visibleBonusWindow);
					List<Outcome> bonusList = WaysEvaluation.evaluateForTumbling(visibleBonusWindow, request.getBet(), getSymbols(), getPays(), bonusMatrix);
					
					SpinRecord testBonusSpin = new SpinRecord();
					testBonusSpin.addOutcomes(bonusList);
					
					if (testBonusSpin.getCreditsWon() > lastBonusWin) {
						for (int i = 0; i < bonusMatrix.length; i++) {
							for (int k = 0; k < bonusMatrix[i].length; k++) {
								bonusMatrix[i][k] = (visibleBonusWindow[i][k] != getBonusSymbolType() && !bonusMatrix[i][k]);
							}
						}
					}
					else {
						bonusMatrix = new boolean[getNumberOfReels()][getNumberOfStops()];
					}
					
					bonusTumbling = Tumbling.doesTumblingOccur(bonusMatrix, bonusSpin);
					lastBonusWin = testBonusSpin.getCreditsWon();
					
					// Bonus tumbles are only counted when bonus progressives are enabled, so with
					// the flag off and a threshold above 0 the bonus wheel never runs; a threshold
					// of 0 runs it on every final pass.
					if (bonusTumbling && isEvaluateProgressiveInBonus()) {
						tCount2++;
					}
					
					if (!bonusTumbling && tCount2 >= getTumbleThreshold()) {
						evaluateProgressive(request, bonusSpin, 0, (request.getGaffe()!=null ? request.getGaffe().getBonusOption() : null), true);
					}
					
					for (Outcome o : bonusList) {
						if (bonusTumbling)
							o.setCreditsValue(0);
						
						bonusSpin.addOutcome(o);
					}
					
					// Unlike the base round, this runs on every pass that meets the condition,
					// tumbling or not.
					if (isEvaluateProgressiveInBonus() && tCount2 >= getTumbleThreshold()) {
						awardAllProgressives(getProgressiveInterface(), request.getBet(), bonusSpin);
					}
					
					response.addSpin(bonusSpin);
					
					if (bonusTumbling)
						bstops = Tumbling.doTumbling(visibleBonusWindow, bstops, getBonusReelStrips(), bonusMatrix);
				} while (bonusTumbling);
			}
			
			
		}
		
		
		
		return response;
	}
	
	/**
	 * Resolves one wheel pick at depth coveredPicks. The option entry at that depth is used when
	 * it is an integer within the row's bounds; otherwise an index is drawn by weight. Checks run
	 * in order: a positive value pays credits, and only non-positive values are compared with the
	 * free-spin and continue markers. After that, values from -1 down to -progressives.length give
	 * a progressive, and any other value adds no outcome.
	 */
	public void evaluateProgressive(EngineRequest request, SpinRecord baseSpin, int coveredPicks, String option, boolean isBonus) {
		int type = isBonus ? 1 : 0;
		int pick = ((option != null && option.split(",").length > coveredPicks && Gaffe.isInteger(option.split(",")[coveredPicks]) && Integer.parseInt(option.split(",")[coveredPicks]) < getProgressiveWheelWT()[type].getValues()[coveredPicks].length && Integer.parseInt(option.split(",")[coveredPicks]) >= 0)  ? Integer.parseInt(option.split(",")[coveredPicks]) : getProgressiveWheelWT()[type].drawIndex(coveredPicks, getRng()));
		PickBonusOutcome pick_out = new PickBonusOutcome(pick, getProgressiveWheelWT()[type].getValues()[coveredPicks]);
		if (getProgressiveWheelWT()[type].getValues()[coveredPicks][pick] > 0) {
			// For example, a value of 5 with a total bet of 20 pays 100 credits.
			pick_out.setCreditsValue(request.getBet().getTotalBet() * getProgressiveWheelWT()[type].getValues()[coveredPicks][pick]);
			baseSpin.addOutcome(pick_out);
		}
		else if (getProgressiveWheelWT()[type].getValues()[coveredPicks][pick] == getWheelBonusSymbolType()) {
			pick_out.setSpinsValue(getBaseBonusSpinAwards());
			baseSpin.addOutcome(pick_out);
		}
		else if (getProgressiveWheelWT()[type].getValues()[coveredPicks][pick] == getWheelContinueSymbolType()) {
			baseSpin.addOutcome(pick_out, true);
			// Recurses into the next row with the same option string, so each continue pick needs
			// another row in the table.
			evaluateProgressive(request, baseSpin, coveredPicks+1, option, isBonus);
		}
		else if (getProgressiveWheelWT()[type].getValues()[coveredPicks][pick] < 0 && (getProgressiveWheelWT()[type].getValues()[coveredPicks][pick] >= (progressives.length*-1))) {
			// For example, a value of -2 selects index 1, which is GRAND.
			pick_out.setProgressive(progressives[(getProgressiveWheelWT()[type].getValues()[coveredPicks][pick]*-1) - 1]);
			baseSpin.addOutcome(pick_out);
		}
	}
	
	/**
	 * Converts each progressive on the spin's wins into credits. Each value is fetched from the
	 * interface, multiplied by the bet multiplier, added to both the outcome and the spin, and
	 * then cleared, so a repeat call on the same record awards nothing more.
	 */
	public void awardAllProgressives(ProgressiveInterface prog, Bet bet, SpinRecord spin) {
		if (prog != null) {
			for (Outcome o : spin.getWins()) {
				if (o.getProgressive() != null) {
					long progWin = prog.getAndAwardValue(o.getProgressive(), bet) * bet.getMultiplierAsLong();
					o.setCreditsValue(o.getCreditsValue() + progWin);
					o.setProgressive(null);
					incrementCredits(progWin, spin);
				}
			}
		}		
	}
	
	public void incrementCredits(long credits, SpinRecord spin) {
		// Negative amounts are ignored.
		if (credits >= 0)
			spin.incrementCredits(credits);
	}
	
	public short[][] getPays() { return pays; }
	public int getBonusSymbolType() { return bonusSymbolType; }
	public int getCoverBet() { return coverBet; }
	public int getTumbleThreshold() { return tumbleThreshold; }
	public boolean isEvaluateProgressiveInBonus() { return evaluateProgressiveInBonus; }
	public int[] getProgressiveAwards() { return progressiveAwards; }
	public int getBaseBonusSpinAwards() { return baseBonusSpinAwards; }
	public int getNumBonusToTrigger() { return numBonusToTrigger; }
	public int getBaseBonusEntryAward() { return baseBonusEntryAward; }
	
	public int getWheelBonusSymbolType() { return wheelBonusSymbolType; }
	public int getWheelContinueSymbolType() { return wheelContinueSymbolType; }
	
	public WeightedTable[] getProgressiveWheelWT() { return progressiveWheelWT; }
	
	public void setPays(short[][] payTable) {
		this.pays = payTable;
	}
	
	public void setBonusSymbolType(int bonusSymbolType) {
		this.bonusSymbolType = bonusSymbolType;
	}
	
	public void setCoverBet(int coverBet) {
		this.coverBet = coverBet;
	}
	
	public void setTumbleThreshold(int tumbleThreshold) {
		this.tumbleThreshold = tumbleThreshold;
	}
	
	public void setEvaluateProgressiveInBonus(boolean evaluateProgressiveInBonus) { this.evaluateProgressiveInBonus = evaluateProgressiveInBonus; }
	
	public void setProgressiveAwards(int[] progressiveAwards) { this.progressiveAwards = progressiveAwards; }
	
	public void setProgressives(ProgressiveType[] progressives) { this.progressives = progressives; }
	
	public void setBaseBonusSpinAwards(int baseBonusSpinAwards) { this.baseBonusSpinAwards = baseBonusSpinAwards; }
	
	public void setNumBonusToTrigger(int numBonusToTrigger) { this.numBonusToTrigger = numBonusToTrigger; }
	
	public void setBaseBonusEntryAward(int baseBonusEntryAward) { this.baseBonusEntryAward = baseBonusEntryAward; }
	
	public void setWheelBonusSymbolType(int wheelBonusSymbolType) { this.wheelBonusSymbolType = wheelBonusSymbolType; }
	
	public void setWheelContinueSymbolType(int wheelContinueSymbolType) { this.wheelContinueSymbolType = wheelContinueSymbolType; }
	
	public void setProgressiveWheelWT(WeightedTable[] progressiveWheelWT) { this.progressiveWheelWT = progressiveWheelWT; }
}
