/*
 * Applies a changed filter or search pattern to a StationVoorzieningenView by editing its visible
 * list in place and sending fine-grained notifications to its adapter, instead of rebuilding the
 * list. It reads and writes the view's package-private fields allPlaces, visiblePlaces,
 * appliedFilters and placeRecyclerAdapter. Adapter positions are one more than list indices,
 * because row 0 is not a place.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.lib.places.model.details.PlaceDetails;
import nl.ns.lib.places.model.details.PlaceFilterType;

public class StationVoorzieningenFilterChangedListener {
    private final StationVoorzieningenView stationDetailView;

    public StationVoorzieningenFilterChangedListener(StationVoorzieningenView stationDetailView) {
        this.stationDetailView = stationDetailView;
    }

    /**
     * The view's filter field is updated even when no adapter exists yet, and the view scrolls to
     * the top in either case.
     */
    public void filterChanged(EnumSet<PlaceFilterType> appliedFilters, String searchPattern) {
        stationDetailView.appliedFilters = appliedFilters;

        if (stationDetailView.placeRecyclerAdapter != null) {
            Set<PlaceDetails> notMatched = new HashSet<>();
            Set<PlaceDetails> matchedWithFilter = new HashSet<>();
            // No filter means every type; this widening is local, so the set stored on the view
            // stays empty.
            if(appliedFilters == null || appliedFilters.isEmpty()) {
                appliedFilters = EnumSet.allOf(PlaceFilterType.class);
            }

            filterPlaces:
            for (PlaceDetails place : stationDetailView.allPlaces) {
                for (PlaceFilterType filter : appliedFilters) {
                    // With an empty pattern, a place is kept when any filter type matches it; with
                    // a pattern, it is kept when its name contains the pattern ignoring case,
                    // whatever the type, so "kio" keeps "Kiosk" and drops "Bakery". The labelled
                    // continue moves on at the first match, so each place lands in exactly one of
                    // the two sets.
                    if(StringUtil.isEmpty(searchPattern) ? filter.matches(place) : (place.getName().toLowerCase().contains(searchPattern.toLowerCase()))) {
                        matchedWithFilter.add(place);
                        continue filterPlaces;
                    }
                }

                notMatched.add(place);
            }

            // Each removal is notified at index + 1 right after it happens, so every notification
            // uses positions as they stand at that moment.
            for (PlaceDetails place : notMatched) {
                int index = stationDetailView.visiblePlaces.indexOf(place);
                if (index != -1) {
                    stationDetailView.visiblePlaces.remove(place);
                    stationDetailView.placeRecyclerAdapter.notifyItemRemoved(index + 1);
                }

            }

            int previousSize = stationDetailView.visiblePlaces.size();
            boolean hasNewItemAdded = false;
            for (PlaceDetails place : matchedWithFilter) {
                if (!stationDetailView.visiblePlaces.contains(place)) {
                    stationDetailView.visiblePlaces.add(place);
                    hasNewItemAdded = true;
                }
            }

            // New items are appended, sorted, then the previous rows from position 1 (the single
            // empty row when there were no places) are marked changed, since positions may have
            // shifted, and the extra rows are reported inserted.
            if (hasNewItemAdded) {
                // Example: 3 places visible before and 2 added gives 5 after sorting, so rows 1 to
                // 3 are marked changed and 2 rows are inserted at position 4.
                int previousRows = Math.max(previousSize, 1);
                stationDetailView.sortPlaces(stationDetailView.visiblePlaces);
                stationDetailView.placeRecyclerAdapter.notifyItemRangeChanged(1, previousRows);
                stationDetailView.placeRecyclerAdapter.notifyItemRangeInserted(1 + previousRows, stationDetailView.visiblePlaces.size() - previousRows);
            }
        }

        stationDetailView.scrollToTop();
    }

}
