/*
 * Maps transaction-type codes to enum constants. Several constant names differ from their codes:
 * for example, TRAIN_REIZEN has code "TRAIN_TRAVELS" and TAXI has "TAXI_BOOKINGS".
 */
package nl.ns.feature.mijnns.transactions.data.business;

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

    TransactieType(final String code) {
        this.code = code;
    }

    /**
     * Matching ignores case and compares against the code, not the constant name. So
     * "train_travels" gives TRAIN_REIZEN, while "TRAIN_REIZEN" matches nothing. Null or any
     * unknown code falls back to IN_BEWERKING instead of failing.
     */
    public static TransactieType fromCode(final String code) {
        for (final TransactieType self : values()) {
            if (self.code.equalsIgnoreCase(code))
                return self;
        }
        return IN_BEWERKING;
    }

    public String getCode() {
        return code;
    }
}
