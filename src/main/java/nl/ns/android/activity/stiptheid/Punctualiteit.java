/*
 * Wraps a single int in an immutable, Serializable object; UNKNOWN (-1) is a sentinel callers can
 * pass, and the class itself never checks for it.
 */
package nl.ns.android.activity.stiptheid;

import java.io.Serializable;

public final class Punctualiteit implements Serializable {
    public static final int UNKNOWN = -1;
    private static final long serialVersionUID = -4626162593901014400L;
    private final int punctualiteit;

    public Punctualiteit(int punctualiteit) {
        this.punctualiteit = punctualiteit;
    }

    public int getPunctualiteit() {
        return punctualiteit;
    }
}
