/*
 * Wraps a list of places and derives counts and flags from it, splitting them into station
 * facilities (by category) and station retail (by type) through the private filters.
 */
package nl.ns.lib.places.model.details

data class Places(
    val places: List<PlaceDetails>
) {
    fun isEmpty() = places.isEmpty()

    fun hasOpeningTimesForFacilities() =
        filterStationFacilities().any { it.hasOpeningTimesForLocations() }

    fun hasOpeningTimesForShops() =
        filterStationRetail().any { it.hasOpeningTimesForLocations() }

    /**
     * Places whose open value is Unknown are dropped, then those marked Yes are counted.
     */
    fun getNumberOfOpenStationFacilities() =
        filterStationFacilities()
            .filterNot { it.hasNoOpeningsHours() }
            .count { it.isOpen() }

    fun getNumberOfOpenStationRetail() =
        filterStationRetail()
            .filterNot { it.hasNoOpeningsHours() }
            .count { it.isOpen() }

    fun filterIncompletePlaces() = Places(places.filterNot(PlaceDetails::isIncomplete))

    private fun filterStationFacilities(): List<PlaceDetails> =
        places.filter { it.isStationFacility() }

    private fun filterStationRetail(): List<PlaceDetails> =
        places.filter { it.isStationRetail() }

    /**
     * Uses only the first place with the ovfiets identifier; locations without a rental bike extra
     * count as 0, and no such place gives 0.
     */
    fun getNumberOfRentalBikes(): Int =
        places.firstOrNull { it.matchIdentifier("ovfiets") }
            ?.locations
            ?.sumOf { (it.extra as? LocationExtra.RentalBikeExtra)?.numberOfFreeRentalBikes ?: 0 }
            ?: 0
}
