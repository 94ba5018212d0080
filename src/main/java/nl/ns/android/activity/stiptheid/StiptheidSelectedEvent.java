/*
 * Immutable event carrying a selected Punctualiteit, returned unchanged by getPunctualiteit.
 */
package nl.ns.android.activity.stiptheid;

public final class StiptheidSelectedEvent {
    private final Punctualiteit punctualiteit;

    public StiptheidSelectedEvent(Punctualiteit punctualiteit) {
        this.punctualiteit = punctualiteit;
    }

    public Punctualiteit getPunctualiteit() {
        return punctualiteit;
    }
}
