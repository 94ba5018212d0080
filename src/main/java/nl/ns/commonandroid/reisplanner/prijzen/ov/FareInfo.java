package nl.ns.commonandroid.reisplanner.prijzen.ov;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.util.CentsToBigDecimalConverter;

/**
 * Bevat informatie over de prijzen voor deze reis.
 */
public class FareInfo implements Serializable{
	private static final long serialVersionUID = 4337834900406684158L;

	/**
	 * Legs are kept in the order they were added; the getter hands out this live list, so changes
	 * through it alter this object.
	 */
	private final List<FareLeg> fareLegs = new ArrayList<FareLeg>();

	/**
	 * All prices are held as int cents and default to 0 until set, so 0 can also mean "never
	 * filled in".
	 */
	private int fullPriceInCents;

	private int fullPriceTrainInCents;

	private int reducedPriceInCents;

	/**
	 * Not derived from the legs; it stays false until set explicitly.
	 */
	private boolean complete;

	public FareInfo() {
		super();
	}

	public void addFareLeg(FareLeg fl) {
		fareLegs.add(fl);
	}

	/**
	 * De prijs informatie per leg.
	 */
	public List<FareLeg> getFareLegs() {
		return fareLegs;
	}

	/**
	 * De totaalprijs in euros.
	 */
	public BigDecimal getFullPrice() {
		// With two decimals, 4575 cents yields 45.75 euros.
		return CentsToBigDecimalConverter.convert(fullPriceInCents, 2);
	}

	/**
	 * De totaalprijs in cents.
	 */
	public int getFullPriceInCents() {
		return fullPriceInCents;
	}

	/**
	 * De totaalprijs voor de treinritten.
	 */
	public BigDecimal getFullPriceTrain() {
		return CentsToBigDecimalConverter.convert(fullPriceTrainInCents, 2);
	}

	/**
	 * De totaalprijs in cents voor de treinritten.
	 */
	public int getFullPriceTrainInCents() {
		return fullPriceTrainInCents;
	}

	/**
	 * De gereduceerde prijs in euros.
	 */
	public BigDecimal getReducedPrice() {
		return CentsToBigDecimalConverter.convert(reducedPriceInCents, 2);
	}

	/**
	 * De gereduceerde prijs in cents.
	 */
	public int getReducedPriceInCents() {
		return reducedPriceInCents;
	}

	/**
	 * Is de prijs informatie compleet.
	 */
	public boolean isComplete() {
		return complete;
	}

	/**
	 * Zet of de prijs informatie compleet is.
	 * @param complete is deze compleet.
	 */
	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	/**
	 * Zet de totaalprijs in cents.
	 * @param fullPriceInCents de totaalprijs
	 */
	public void setFullPriceInCents(int fullPriceInCents) {
		this.fullPriceInCents = fullPriceInCents;
	}

	/**
	 * Zet de totaalprijs in cents voor de treinritten.
	 * @param fullPriceTrainInCents de totaalprijs
	 */
	public void setFullPriceTrainInCents(int fullPriceTrainInCents) {
		this.fullPriceTrainInCents = fullPriceTrainInCents;
	}

	/**
	 * Zet de gereduceerde prijs in cents.
	 * @param reducedPriceInCents de gereduceerde prijs.
	 */
	public void setReducedPriceInCents(int reducedPriceInCents) {
		this.reducedPriceInCents = reducedPriceInCents;
	}
}
