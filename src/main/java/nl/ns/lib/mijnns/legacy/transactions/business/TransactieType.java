/*
 * Transaction types, each mapped to a code string that can differ from the constant's name, for
 * example TRAIN_REIZEN has the code TRAIN_TRAVELS.
 */
package nl.ns.lib.mijnns.legacy.transactions.business;

public enum TransactieType {
	FYRA_SUPPLEMENT("FYRA_SUPPLEMENT"),
	FYRA_SUBSCRIPTION("FYRA_SUBSCRIPTION"),
	BICYCLE_PARKING("BICYCLE_PARKING"),
	TRAIN_REIZEN("TRAIN_TRAVELS"),
	CORRECTIES("CORRECTIONS"),
	CORRECTIES_OTHER("CORRECTIONS_OTHER"),
	Q_PARK("Q_PARK"),
	BUS_TRAM_METRO("BUS_TRAM_METRO"),
	GREENWHEELS("GREENWHEELS"),
	TAXI("TAXI_BOOKINGS"),
	IN_BEWERKING("IN_BEWERKING"),
	INTERNATIONAAL_BINNENLAND("INTERNATIONAL_INSIDE"),
	INTERNATIONAAL_BUITENLAND("INTERNATIONAL_OUTSIDE"),
	INTERNATIONAAL_OVERIG("INTERNATIONAL_REMAINDER"),
	ICD_SUBSCRIPTION("ICD_SUBSCRIPTION"),
	ICD_SUPPLEMENT("ICD_SUPPLEMENT"),
	BUSINESS_CARD("BUSINESS_CARD"),
	TRAJECT_VRIJ("TRAJECT_VRIJ"),
	TREIN_VRIJ("TREIN_VRIJ"),
	DAL("DAL");

	private final String code;

	TransactieType(String code) {
		this.code = code;
	}

	/**
	 * Matches on codes, not constant names, ignoring case, and returns IN_BEWERKING for no match
	 * or null. For example, "taxi_bookings" gives TAXI, but "TAXI" gives IN_BEWERKING.
	 */
	public static TransactieType fromCode(String code) {
		TransactieType[] types = values();
		for (TransactieType t : types) {
			if (t.code.equalsIgnoreCase(code)) {
				return t;
			}
		}
		return IN_BEWERKING;
	}

	public String getCode() {
		return code;
	}
}
