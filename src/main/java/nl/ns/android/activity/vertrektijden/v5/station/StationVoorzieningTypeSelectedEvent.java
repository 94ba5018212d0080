/*
 * Carries the chosen set of facility filter types over the EventBus; an empty set means no single
 * type was chosen.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import java.util.ArrayList;
import java.util.EnumSet;

import nl.ns.lib.places.model.details.PlaceFilterType;

public class StationVoorzieningTypeSelectedEvent {
    private EnumSet<PlaceFilterType> appliedFilters;

    public StationVoorzieningTypeSelectedEvent(EnumSet<PlaceFilterType> appliedFilters) {
        this.appliedFilters = appliedFilters;
    }

    public EnumSet<PlaceFilterType> getAppliedFilters() {
        return appliedFilters;
    }

    /**
     * Returns the first type in the set's enum order, or null when the set is empty.
     */
    public PlaceFilterType getFilterType() {
        if (!appliedFilters.isEmpty()) {
            return new ArrayList<>(appliedFilters).get(0);
        }

        return null;
    }
}
