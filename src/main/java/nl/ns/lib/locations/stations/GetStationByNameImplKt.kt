/*
 * Name matching used by the station-by-name lookup.
 */
@file:JvmName("GetStationByNameImplKt")

package nl.ns.lib.locations.stations

import nl.ns.lib.locations.Station

internal fun Station.matchesStationName(name: String): Boolean {
    // Ignores case when checking the long, middle, short and festive names, then any synonym, so
    // "utrecht" matches "Utrecht".
    return names.long.equals(name, ignoreCase = true)
        || names.middle.equals(name, ignoreCase = true)
        || names.short.equals(name, ignoreCase = true)
        || names.festive.equals(name, ignoreCase = true)
        || synonyms.any { it.equals(name, ignoreCase = true) }
}
