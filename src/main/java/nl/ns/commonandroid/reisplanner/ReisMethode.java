/*
 * Enumerates the ways to travel to or from a location. Each constant carries its API code, a
 * one-letter Google code, a text resource id, a Dutch label and a Google directions mode; two
 * lookups map API codes back to constants, one leniently and one strictly.
 */
package nl.ns.commonandroid.reisplanner;

import java.io.Serializable;

public enum ReisMethode implements Serializable {

    lopen("WALK", "w", 0, "Lopend", "walking"),
    fietsen("BICYCLE", "b", 0, "Met de fiets", "biking"),
    auto("CAR", "c", 0, "Met de auto", "driving"),
    trein("TRAIN", "t", 0, "Met de trein", ""),
    ov9292("OV9292", "o", 0, "Met het openbaar vervoer", "");

    private final String googleDirections;
    public final String apiRepresentatie;
    public final String googleRepresentatie;
    public final int resourceId;
    public final String tekst;

    ReisMethode(String reisMethodeString, String googleRepresentatie, int textResourceId, String tekst, String googleDirections) {
        this.apiRepresentatie = reisMethodeString;
        this.googleRepresentatie = googleRepresentatie;
        this.resourceId = textResourceId;
        this.tekst = tekst;
        this.googleDirections = googleDirections;
    }

    /**
     * Matches case-insensitively and falls back to trein for unknown or null input, so "walk"
     * gives lopen and "BUS" gives trein.
     */
    public static ReisMethode fromCode(String value) {
        for (ReisMethode reisMethode : ReisMethode.values()) {
            if (reisMethode.apiRepresentatie.equalsIgnoreCase(value)) {
                return reisMethode;
            }
        }

        return trein;
    }

    /**
     * Strict counterpart of fromCode: it needs an exact case match and throws
     * IllegalArgumentException instead of returning a default.
     */
    public static ReisMethode getReisMethodByApiRepresentatie(String apiRepresentatie) {
        for (ReisMethode reisMethode : ReisMethode.values()) {
            if (reisMethode.apiRepresentatie.equals(apiRepresentatie)) {
                return reisMethode;
            }
        }
        throw new IllegalArgumentException("Geen juiste reismethode opgegeven. (" + apiRepresentatie + ")");
    }

    public String getGoogleDirections() {
        return googleDirections;
    }
}
