/*
 * Sums free rental bikes over a place's locations; other locations, a null place or null locations
 * all count zero.
 */
package nl.ns.android.activity.stations.domein

import kotlin.jvm.JvmStatic
import nl.ns.lib.places.data.model.LocationExtra
import nl.ns.lib.places.data.model.details.PlaceDetails

object PlaceExtra {

    @JvmStatic
    fun getAvailableRentalBikes(place: PlaceDetails?): Int {
        return place?.locations?.map { (it.getExtra() as? LocationExtra.RentalBikeExtra)?.numberOfFreeRentalBikes ?: 0 }?.sum() ?: 0
    }
}
