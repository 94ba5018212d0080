/*
 * Narrows a list of places to those matching a set of filter types and returns a new list, so the
 * caller can sort or edit it without touching the input.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import nl.ns.lib.places.model.details.PlaceDetails;
import nl.ns.lib.places.model.details.PlaceFilterType;

public class StationDetailPlaceFilter {
    /**
     * With no filters every place is kept; otherwise a place is kept when any filter matches it.
     * Results pass through a HashSet, so duplicates collapse and the order of allPlaces is lost,
     * which is why callers sort afterwards.
     */
    public static List<PlaceDetails> applyFilters(List<PlaceDetails> allPlaces, EnumSet<PlaceFilterType> appliedFilters) {
        if (appliedFilters == null || appliedFilters.isEmpty()) {
            return new ArrayList<>(allPlaces);
        }

        Set<PlaceDetails> matchedWithFilter = new HashSet<>();
        if (appliedFilters.isEmpty()) {
            appliedFilters = EnumSet.allOf(PlaceFilterType.class);
        }

        for (PlaceDetails place : allPlaces) {
            for (PlaceFilterType filter : appliedFilters) {
                if (filter.matches(place)) {
                    matchedWithFilter.add(place);
                }
            }
        }

        return new ArrayList<>(matchedWithFilter);
    }
}
