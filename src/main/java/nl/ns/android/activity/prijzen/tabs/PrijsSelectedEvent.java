/*
 * Immutable event that carries a selected price property to its receivers; it only holds and
 * returns the value given to the constructor.
 */
package nl.ns.android.activity.prijzen.tabs;

import nl.ns.commonandroid.reisplanner.prijzen.SelectedPrijsProperty;

public final class PrijsSelectedEvent {

    private final SelectedPrijsProperty selectedPrijsProperty;

    public PrijsSelectedEvent(SelectedPrijsProperty selectedPrijsProperty) {
        this.selectedPrijsProperty = selectedPrijsProperty;
    }

    public SelectedPrijsProperty getSelectedPrijsProperty() {
        return selectedPrijsProperty;
    }

}
