/*
 * Shows a place's locations as a vertical list, where each row reports picks to the assigned
 * selection listener and gets the user's location when it is known.
 */
package nl.ns.android.activity.vertrektijden.v5.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.spaghetti.databinding.LocationsForPlaceListViewBinding

class LocationsForPlaceListView(
    context: Context,
    attributeSet: AttributeSet? = null
) : RelativeLayout(context, attributeSet) {

    private val binding = LocationsForPlaceListViewBinding.inflate(LayoutInflater.from(context), this)
    var onLocationSelectedListener: OnLocationSelectedListener? = null

    /**
     * Set onLocationSelectedListener before calling this. The adapter captures the listener when
     * it is created, so a later change only applies after the next update, which replaces both the
     * layout manager and the adapter.
     */
    fun update(place: PlaceDetails, userLocation: LatLng?) {
        binding.placeLocations.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.placeLocations.adapter =
            PlacesMapListAdapter(
                place,
                onLocationSelectedListener,
                userLocation
            )
    }
}
