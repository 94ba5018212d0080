/*
 * Status values of a trip, each tied to a code string equal to its name, with a lookup from
 * received codes.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

@SuppressWarnings("unused")
public enum TripStatus {
    CANCELLED("CANCELLED"),
    CHANGE_NOT_POSSIBLE("CHANGE_NOT_POSSIBLE"),
    CHANGE_COULD_BE_POSSIBLE("CHANGE_COULD_BE_POSSIBLE"),
    ALTERNATIVE_TRANSPORT("ALTERNATIVE_TRANSPORT"),
    DISRUPTION("DISRUPTION"),
    MAINTENANCE("MAINTENANCE"),
    REPLACEMENT("REPLACEMENT"),
    ADDITIONAL("ADDITIONAL"),
    SPECIAL("SPECIAL"),
    NORMAL("NORMAL"),
    UNKNOWN("UNKNOWN");

    private final String code;

    TripStatus(final String code) {
        this.code = code;
    }


    /**
     * Case-insensitive linear search over all constants, so "cancelled" maps to CANCELLED.
     * Unmatched codes and null both give UNKNOWN, since equalsIgnoreCase returns false for null.
     */
    public static TripStatus fromCode(final String statusCode) {
        for (final TripStatus value : TripStatus.values()) {
            if (value.code.equalsIgnoreCase(statusCode)) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
