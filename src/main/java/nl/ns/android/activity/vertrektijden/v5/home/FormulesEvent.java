/*
 * Wraps one Formules value so it can be passed as an event; the value is set once in the
 * constructor and only read afterwards.
 */
package nl.ns.android.activity.vertrektijden.v5.home;

import nl.ns.android.activity.stations.domein.Formules;

public class FormulesEvent {
    private Formules formules;

    public FormulesEvent(Formules formules) {
        this.formules = formules;
    }

    public Formules getFormules() {
        return formules;
    }
}
