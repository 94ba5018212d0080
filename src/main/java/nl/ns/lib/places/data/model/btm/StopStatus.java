/*
 * Stop-status enum whose constants each carry a matching string code. fromCode compares
 * case-insensitively and returns UNKNOWN for any unmatched or null input, so "cancel" gives CANCEL
 * while "x" gives UNKNOWN.
 */
package nl.ns.lib.places.data.model.btm;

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

    public static StopStatus fromCode(String code) {
        for (StopStatus s : StopStatus.values()) {
            if (s.code.equalsIgnoreCase(code)) {
                return s;
            }
        }
        return UNKNOWN;
    }

    public String getCode() {
        return code;
    }
}
