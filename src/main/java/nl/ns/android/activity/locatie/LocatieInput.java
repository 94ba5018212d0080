/*
 * Three location input slots, each carrying a lowercase code string returned by getCode.
 */
package nl.ns.android.activity.locatie;

public enum LocatieInput {

    VAN("van"),
    NAAR("naar"),
    VIA("via");

    private final String code;

    LocatieInput(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
