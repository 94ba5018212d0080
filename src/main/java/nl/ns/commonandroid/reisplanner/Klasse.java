/*
 * Enum of two classes keyed by the integer codes 1 and 2. fromCode scans every constant linearly
 * and returns absent for any other code, such as 0 or 3.
 */
package nl.ns.commonandroid.reisplanner;

import nl.ns.commonandroid.util.Optional;

public enum Klasse {
    KLASSE_1(1),
    KLASSE_2(2);

    private final int klasseCode;

    Klasse(final int klasseCode) {
        this.klasseCode = klasseCode;
    }

    public static Optional<Klasse> fromCode(final int klasseCode) {
        for (final Klasse klasse : Klasse.values()) {
            if (klasse.klasseCode == klasseCode) {
                return Optional.of(klasse);
            }
        }

        return Optional.absent();
    }

    public int getKlasseCode() {
        return klasseCode;
    }

}
