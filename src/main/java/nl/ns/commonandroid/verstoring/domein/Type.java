/*
 * Kinds of disruption, each tied to the lowercase code used to look it up from text.
 */
package nl.ns.commonandroid.verstoring.domein;

import nl.ns.commonandroid.util.Optional;

public enum Type {
    STORING("storing"), WERKZAAMHEID("werkzaamheid"), EVENEMENT("evenement");

    private final String code;

    Type(String code) {
        this.code = code;
    }

    /**
     * Compares case-insensitively against each code, so "Storing" gives STORING; null or an
     * unknown code gives absent instead of throwing.
     */
    public static Optional<Type> fromCode(String code) {
        if (code == null) {
            return Optional.absent();
        }
        for (Type value : values()) {
            if (value.code.equalsIgnoreCase(code)) {
                return Optional.of(value);
            }
        }
        return Optional.absent();
    }
}
