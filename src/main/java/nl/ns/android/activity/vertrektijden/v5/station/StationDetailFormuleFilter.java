/*
 * Reduces a Formule list to the items that match at least one chosen FormuleFilterType.
 */
package nl.ns.android.activity.vertrektijden.v5.station;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;

import nl.ns.android.activity.stations.domein.Formule;

public class StationDetailFormuleFilter {


    /**
     * A null or empty filter set returns a copy of all items. Otherwise an item is kept if any
     * type matches it. The HashSet drops duplicates by equals and does not keep input order, so an
     * item matching both FOOD and SHOPS appears once.
     */
    public static List<Formule> applyFilters(List<Formule> items, EnumSet<FormuleFilterType> filterTypes) {
        if (filterTypes == null || filterTypes.isEmpty()) {
            return new ArrayList<>(items);
        }
        final ArrayList<Formule> originalCopy = new ArrayList<>(items);
        final HashSet<Formule> returnItems = new HashSet<>();
        if (filterTypes.isEmpty()) {
            filterTypes = EnumSet.allOf(FormuleFilterType.class);
        }

        for (final Formule v : items) {
            for (final FormuleFilterType f : filterTypes) {
                if (f.matches(v)) {
                    returnItems.add(v);
                }
            }
        }

        return new ArrayList<>(returnItems);
    }

}
