/*
 * Status values of a stop, each paired with an uppercase code equal to its constant name. fromCode
 * parses a received code back into a constant.
 */
package nl.ns.lib.departures.domain.btm;

import nl.ns.framework.json.JsonClass;

@JsonClass
public enum StopStatus {
    ARRIVED("ARRIVED"),
    PASSED("PASSED"),
    DRIVING("DRIVING"),
    PLANNED("PLANNED"),
    UNKNOWN("UNKNOWN"),
    CANCEL("CANCEL");

    private final String code;

    StopStatus(String code) {
        this.code = code;
    }

    /**
     * Case-insensitive lookup. Null or any code not listed falls back to UNKNOWN instead of
     * throwing.
     */
    public static StopStatus fromCode(final String code) {
        for (final StopStatus value : values()) {
            if (value.code.equalsIgnoreCase(code)) {
                return value;
            }
        }
        return UNKNOWN;
    }

    public String getCode() {
        return code;
    }
}
