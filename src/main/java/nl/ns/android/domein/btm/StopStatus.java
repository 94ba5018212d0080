/*
 * Lists the states a stop can be in, looked up by code without regard to letter case.
 */
package nl.ns.android.domein.btm;

public enum StopStatus {
    ARRIVED("ARRIVED"),
    PASSED("PASSED"),
    DRIVING("DRIVING"),
    PLANNED("PLANNED"),
    UNKNOWN("UNKNOWN"),
    CANCEL("CANCEL");


    private final String code;

    private StopStatus(String code) {
        this.code = code;
    }

    /**
     * Null or unrecognised codes map to UNKNOWN; BtmStop.isCancelled tests for CANCEL.
     */
    public static StopStatus fromCode(String code) {
        for (StopStatus stopStatus : StopStatus.values()) {
            if (stopStatus.code.equalsIgnoreCase(code)) {
                return stopStatus;
            }
        }
        return UNKNOWN;
    }

    public String getCode() {
        return code;
    }

}
