/*
 * Wraps the places received under "payload" and answers aggregate questions about them: filtering,
 * lookup by type or keyword, and counts. The station facility and station retail subsets are each
 * filtered once, on first use, and then reused.
 */
package nl.ns.lib.places.data.model.details

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import nl.ns.framework.json.JsonClass
import nl.ns.lib.places.data.model.LocationExtra
import nl.ns.lib.places.data.model.Type

@JsonClass
class Places(
  @SerializedName("payload") val places: List<PlaceDetails> = emptyList(),
) : Serializable {
    private val stationFacility: List<PlaceDetails> by lazy { places.filter { it.isStationFacility() } }
    private val stationRetail: List<PlaceDetails> by lazy { places.filter { it.isStationRetail() } }

    companion object {
        private const val serialVersionUID = -7393387988613519996L
    }

    /**
     * Returns a new Places rather than changing this one, so its lazy subsets are built from the
     * filtered list.
     */
    fun filterIncompletePlaces(): Places {
        return Places(places.filter { !it.isIncomplete() })
    }

    fun find(type: Type): PlaceDetails? {
        return places.find { place -> Type.fromCode(place.type) == type }
    }

    /**
     * A null or empty keyword returns every place unfiltered.
     */
    fun findByKeyword(keyword: String?): List<PlaceDetails> {
        return if (keyword.isNullOrEmpty()) {
            places
        } else {
            places.filter { place ->
                place.matchesKeyword(keyword)
            }
        }
    }

    /**
     * Leaves out places whose open value is "Unknown", then counts only those whose open value is
     * "Yes".
     */
    fun getNumberOfOpenStationFacilities(): Int {
        return stationFacility.filter { !it.hasNoOpeningsHours() }.count { it.isOpen() }
    }

    fun getNumberOfOpenStationRetail(): Int {
        return stationRetail.filter { !it.hasNoOpeningsHours() }.count { it.isOpen() }
    }

    /**
     * Uses only the first place whose identifiers include "ovfiets" and sums free bikes over its
     * locations. Locations without a rental-bike extra add 0, and no matching place gives 0.
     */
    fun getNumberOfRentalBikes(): Int {
        return places.find { place ->
            place.matchIdentifier("ovfiets")
        }?.locations?.sumOf { location ->
            (location.getExtra() as? LocationExtra.RentalBikeExtra)?.numberOfFreeRentalBikes ?: 0
        } ?: 0
    }

    fun hasOpeningTimesForFacilities(): Boolean {
        return stationFacility.any { place -> place.hasOpeningTimesForLocations() }
    }

    fun hasOpeningTimesForShops(): Boolean {
        return stationRetail.any { place -> place.hasOpeningTimesForLocations() }
    }

    fun isEmpty(): Boolean {
        return places.isEmpty()
    }
}
