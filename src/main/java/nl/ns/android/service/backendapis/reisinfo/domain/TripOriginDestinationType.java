/*
 * Three kinds of trip endpoint, with a parser that maps short codes onto them.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

public enum TripOriginDestinationType {
    STATION, ADDRESS, POINT_OF_INTEREST;

    /**
     * An unrecognised code returns null. A null argument throws NullPointerException from the
     * string switch.
     */
    public static TripOriginDestinationType parseOriginDestinationType(final String stringType) {
        switch (stringType) {
            case "ST":
                return STATION;
            case "ADR":
                return ADDRESS;
            case "POI":
                return POINT_OF_INTEREST;
        }

        return null;
    }

}
