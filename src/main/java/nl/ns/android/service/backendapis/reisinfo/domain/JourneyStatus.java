/*
 * Maps a one-letter status code to a journey status, ignoring case.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

public enum JourneyStatus {
    PLANNED("P"),
    REPLACEMENT("R"),
    ADDITIONAL("A"),
    SPECIAL("S");

    private final String code;

    JourneyStatus(String code) {

        this.code = code;
    }

    public static JourneyStatus parseJourneyStatus(String status) {
        for (JourneyStatus item : values()) {
            if (item.code.equalsIgnoreCase(status)) {
                return item;
            }
        }
        // Unknown codes fall back to PLANNED, and so does null, because equalsIgnoreCase returns
        // false for null instead of throwing.
        return PLANNED;
    }
}
