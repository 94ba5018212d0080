/*
 * Maps the codes "1" and "2" to first and second class, each with the matching int value; fromCode
 * matches case-insensitively and throws IllegalArgumentException for any other code, including
 * null.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

public enum TravelClass {
    FIRST_CLASS("1", 1),
    SECOND_CLASS("2", 2);

    private final String code;
    private final int intValue;

    TravelClass(final String code, final int intValue) {
        this.code = code;
        this.intValue = intValue;
    }

    public static TravelClass fromCode(final String code) {
        for (final TravelClass travelClass : TravelClass.values()) {
            if (travelClass.code.equalsIgnoreCase(code)) {
                return travelClass;
            }
        }
        throw new IllegalArgumentException("Couldn't find class returned: " + code);
    }

    public String getCode() {
        return this.code;
    }

    public int getIntValue() {
        return this.intValue;
    }
}
