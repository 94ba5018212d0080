/*
 * The two travel directions of a route, each tied to a lowercase wire code. switchDirection gives
 * the opposite constant, and fromCode maps codes back to constants.
 */
package nl.ns.lib.departures.domain.btm;

import nl.ns.framework.json.JsonClass;

@JsonClass
public enum DepartureTimeDirection {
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
    };

    private final String code;

    /**
     * Matching ignores case. Null or any unmatched code falls back to OUTBOUND rather than
     * failing, since equalsIgnoreCase(null) is false.
     */
    public static DepartureTimeDirection fromCode(final String code) {
        for (final DepartureTimeDirection value : values()) {
            if (value.code.equalsIgnoreCase(code)) {
                return value;
            }
        }

        return OUTBOUND;
    }

    public String getCode() {
        return code;
    }

    DepartureTimeDirection(final String code) {
        this.code = code;
    }

    public abstract DepartureTimeDirection switchDirection();
}
