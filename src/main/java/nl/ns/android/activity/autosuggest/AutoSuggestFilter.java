/*
 * Holds a set of autocomplete Types that filters suggestions, built from varargs Types or from a
 * comma-separated code string. A null array, or a null or empty string, leaves the shared empty
 * set in place. Otherwise a new HashSet is filled, so duplicate entries collapse. getFilters
 * exposes only a read-only view of the set. isOnlyLocalSearch combines the set with connectivity.
 */
package nl.ns.android.activity.autosuggest;

import com.google.api.client.util.Strings;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import nl.ns.android.domein.autocomplete.Type;

public final class AutoSuggestFilter {

    private Set<Type> filters = Collections.emptySet();

    private AutoSuggestFilter() {
    }

    public static AutoSuggestFilter create(Type... type) {
        AutoSuggestFilter autoSuggestFilter = new AutoSuggestFilter();

        if (type != null) {
            autoSuggestFilter.filters = new HashSet<>(5);

            for (Type filter : type) {
                autoSuggestFilter.filters.add(filter);
            }
        }

        return autoSuggestFilter;
    }

    public static AutoSuggestFilter from(String type) {
        AutoSuggestFilter autoSuggestFilter = new AutoSuggestFilter();

        if (Strings.isNullOrEmpty(type)) {
            return autoSuggestFilter;
        }

        if (!Strings.isNullOrEmpty(type)) {
            String[] filters = type.split(",");

            autoSuggestFilter.filters = new HashSet<>(5);

            for (String _type : filters) {
                autoSuggestFilter.filters.add(Type.fromCode(_type));
            }
        }

        return autoSuggestFilter;
    }

    public Set<Type> getFilters() {
        return Collections.unmodifiableSet(filters);
    }

    /**
     * Online this is always false; offline it is true only for a non-empty set holding none of the
     * nine listed types. For example, {STATION} gives true, while {STATION, ADDRESS} or an empty
     * set gives false.
     */
    public boolean isOnlyLocalSearch(boolean hasInternet) {
        if (hasInternet) return false;

        if (filters.isEmpty()) {
            return false;
        } else if (filters.contains(Type.OV_FIETS) || filters.contains(Type.ADDRESS) ||
                filters.contains(Type.GREENWHEELS) || filters.contains(Type.POI) || filters.contains(Type.Q_PARK) ||
                filters.contains(Type.STATION_FACILITY) || filters.contains(Type.STATIONS_TAXI) ||
                filters.contains(Type.STOP) || filters.contains(Type.ZONE_TAXI)) {
            return false;
        }

        return true;
    }
}
