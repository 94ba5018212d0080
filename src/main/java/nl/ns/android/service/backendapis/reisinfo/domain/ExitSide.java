/*
 * Exit side with a Dutch display label; UNKNOWN has a null label, so callers of getLabel must
 * handle null.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

public enum ExitSide {
    LEFT("Links"),
    RIGHT("Rechts"),
    UNKNOWN(null);

    private final String label;

    ExitSide(final String label) {

        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
