/*
 * Maps a carrier name and a transport type from the travel advice to one constant. Both lookups
 * walk values() in declaration order and compare without regard to case. Entries that have a type
 * are tried first, then the carrier's entry without a type.
 */
package nl.ns.commonandroid.reisplanner;

/**
 * Carriers as the travel advice names them (vervoerder), some split by type of transport
 * (vervoersType). The _GLOBAL entries stand for a carrier whatever it runs.
 */
public enum VervoerType {
    INTERCITY("NS", "Intercity"),
    SPRINTER("NS", "Sprinter"),
    NS_BUS("NS", "Bus"),
    NS_SNELBUS("NS", "Snelbus"),
    NS_GLOBAL("NS", null),
    ARRIVA_GLOBAL("Arriva", null),
    BRENG("Breng", null),
    CONNEXXION_GLOBAL("Connexxion", null),
    KEOLIS_GLOBAL("Keolis", null),
    SYNTUS_GLOBAL("Syntus", null),
    VALLEILIJN_GLOBAL("Valleilijn", null),
    VEOLIA_GLOBAL("Veolia", null);

    private final String vervoerder;
    private final String vervoersType;

    VervoerType(final String vervoerder, final String vervoersType) {
        this.vervoerder = vervoerder;
        this.vervoersType = vervoersType;
    }

    /**
     * The carrier's own entry for the given type of transport, else the carrier's general entry;
     * null for an unknown carrier.
     */
    public static VervoerType getByNameAndType(final String vervoerder, final String vervoersType) {
        // Only entries with a type are tried here. ("ns", "sprinter") gives SPRINTER, while ("NS",
        // "Stoptrein") matches nothing here and falls through to NS_GLOBAL. A null vervoersType
        // never matches, since equalsIgnoreCase(null) is false.
        for (VervoerType type : values()) {
            if (type.vervoersType != null && type.vervoerder.equalsIgnoreCase(vervoerder)
                    && type.vervoersType.equalsIgnoreCase(vervoersType)) {
                return type;
            }
        }
        return getVervoerTypeByName(vervoerder);
    }

    /**
     * The carrier's general entry, matched without regard to case; null for an unknown carrier.
     */
    public static VervoerType getVervoerTypeByName(final String vervoerder) {
        // Skips entries that have a type, so "NS" gives NS_GLOBAL and never INTERCITY. A null name
        // matches nothing and gives null.
        for (VervoerType type : values()) {
            if (type.vervoersType == null && type.vervoerder.equalsIgnoreCase(vervoerder)) {
                return type;
            }
        }
        return null;
    }
}
