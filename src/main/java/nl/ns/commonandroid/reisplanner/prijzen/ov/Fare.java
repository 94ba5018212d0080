package nl.ns.commonandroid.reisplanner.prijzen.ov;

import java.io.Serializable;
import java.math.BigDecimal;

import nl.ns.commonandroid.util.CentsToBigDecimalConverter;

/**
 * Bevat de informatie over de prijs voor een bepaalde fare(klasse).
 */
public final class Fare implements Serializable {
	private static final long serialVersionUID = -3488291090449115524L;

	/**
	 * De klasse van de reis (first of second).
	 */
	public static enum Klasse {
		FIRST("First"), SECOND("Second");

		private final String code;

		private Klasse(String code) {
			this.code = code;
		}

		/**
		 * Matching ignores case, and any unknown or null code falls back to SECOND rather than
		 * failing, so callers never get null here.
		 */
		public static Klasse fromCode(String code) {
			for (Klasse klasse : Klasse.values()) {
				if (klasse.code.equalsIgnoreCase(code)) {
					return klasse;
				}
			}
			return SECOND;
		}

		public String getCode() {
			return code;
		}
	}

	private Klasse klasse;

	/**
	 * Stored as whole cents so the price is exact; the euro value is only derived on read.
	 */
	private int priceInCents;

	private boolean reduced;

	public Fare() {
		super();
	}

	/**
	 * De klasse van de reis.
	 */
	public Klasse getKlasse() {
		return klasse;
	}

	/**
	 * De prijs in euros voor de reis.
	 */
	public BigDecimal getPrice() {
		// Two decimal places: 1250 cents becomes 12.50 euros.
		return CentsToBigDecimalConverter.convert(priceInCents, 2);
	}

	/**
	 * De prijs in cents voor de reis.
	 */
	public int getPriceInCents() {
		return priceInCents;
	}

	/**
	 * Staat aan indien het een gereduceerde prijs betreft.
	 */
	public boolean isReduced() {
		return reduced;
	}

	/**
	 * Zet de klasse voor de reis.
	 * @param klasse de klasse
	 */
	public void setKlasse(Klasse klasse) {
		this.klasse = klasse;
	}

	/**
	 * Zet de prijs voor de reis.
	 * @param priceInCents de prijs in cents.
	 */
	public void setPriceInCents(int priceInCents) {
		this.priceInCents = priceInCents;
	}

	/**
	 * Zet of het een gereduceerde prijs betreft.
	 * @param reduced is de prijs gereduceerd.
	 */
	public void setReduced(boolean reduced) {
		this.reduced = reduced;
	}
}
