/*
 * compare looks each side's type up in SORT_ORDER and reverses the numeric order, so higher values
 * sort first. The companion map and default are shared by all instances, and the comparator keeps
 * no other state.
 */
package nl.ns.android.activity.autosuggest.util

import nl.ns.android.commonandroid.models.Station
import nl.ns.android.domein.autocomplete.StationAutoCompleteAdapter
import nl.ns.lib.places.data.model.autocomplete.AutoCompleteLocation

/**
 * Orders station [AutoCompleteLocation]s by station type, larger stations first. Stations of an unknown
 * type rank like an intercity station; other locations compare as equal.
 */
class StationTypeStationComparator : Comparator<AutoCompleteLocation> {
    private companion object {
        /**
         * Also the value for INTERCITY_STATION in the map, so a null or unmapped type compares
         * equal to an intercity station.
         */
        const val DEFAULT_SORT_ORDER = 40
        val SORT_ORDER = mapOf(
            Station.StationType.FACULTATIEF_STATION to 1,
            Station.StationType.STOPTREIN_STATION to 10,
            Station.StationType.KNOOPPUNT_STOPTREIN_STATION to 20,
            Station.StationType.SNELTREIN_STATION to 30,
            Station.StationType.KNOOPPUNT_SNELTREIN_STATION to 35,
            Station.StationType.INTERCITY_STATION to DEFAULT_SORT_ORDER,
            Station.StationType.KNOOPPUNT_INTERCITY_STATION to 50,
            Station.StationType.MEGA_STATION to 100
        )
    }

    private fun getSortOrderOrDefault(stationType: Station.StationType?): Int {
        // A null type, which also arises when an adapter's adaptee is null, ranks as the default.
        stationType ?: return DEFAULT_SORT_ORDER
        return SORT_ORDER[stationType] ?: DEFAULT_SORT_ORDER
    }

    override fun compare(lhs: AutoCompleteLocation, rhs: AutoCompleteLocation): Int {
        return if (lhs !is StationAutoCompleteAdapter || rhs !is StationAutoCompleteAdapter) {
            return 0
        } else {
            val lValue = getSortOrderOrDefault(lhs.adaptee?.stationType)
            val rValue = getSortOrderOrDefault(rhs.adaptee?.stationType)

            // Larger values return -1 and sort earlier. For example, MEGA_STATION (100) against
            // STOPTREIN_STATION (10) gives -1, so the mega station comes first.
            when {
                lValue < rValue -> 1
                lValue > rValue -> -1
                else -> 0
            }
        }
    }
}
