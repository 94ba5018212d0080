/*
 * Two travel directions of a route, each able to name the other through switchDirection. Codes are
 * matched without regard to letter case, and anything unknown defaults to OUTBOUND.
 */
package nl.ns.android.domein.btm.departuretimes;

public enum DepartureTimeDirection {


    /**
     * Each constant overrides the abstract switchDirection, so calling it twice returns the
     * starting direction.
     */
    OUTBOUND("outbound") {
        @Override
        public DepartureTimeDirection switchDirection() {
            return RETURN;
        }
    },
    RETURN("return") {
        @Override
        public DepartureTimeDirection switchDirection() {
            return OUTBOUND;
        }
    },
    ;

    private final String code;

    DepartureTimeDirection(String code) {
        this.code = code;
    }

    /**
     * Null or an unmatched code gives OUTBOUND rather than null.
     */
    public static DepartureTimeDirection fromCode(String code) {
        for (DepartureTimeDirection value : values()) {
            if (value.code.equalsIgnoreCase(code)) {
                return value;
            }
        }
        return OUTBOUND;
    }

    public abstract DepartureTimeDirection switchDirection();

    public String getCode() {
        return code;
    }
}
