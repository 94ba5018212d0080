/*
 * Turns a place's locations into RecyclerView rows, one PlaceLocationRowSmallView per location.
 * Each row is created with the selection listener and, when bound, receives the whole place, the
 * location at its position and the optional user location.
 */
package nl.ns.android.activity.vertrektijden.v5.home

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.activity.vertrektijden.v5.map.PlaceLocationRowSmallView
import nl.ns.lib.domain_common.model.LatLng
import nl.ns.lib.places.model.details.PlaceDetails

class PlacesMapListAdapter(
    val place: PlaceDetails,
    private val onLocationSelectedListener: OnLocationSelectedListener?,
    val userLocation: LatLng?
) : RecyclerView.Adapter<PlacesMapListAdapter.PlaceItemViewHolder>() {

    override fun getItemCount(): Int {
        return place.locations.size
    }

    class PlaceItemViewHolder(placeRow: PlaceLocationRowSmallView) : RecyclerView.ViewHolder(placeRow)

    override fun onBindViewHolder(holder: PlaceItemViewHolder, position: Int) {
        val itemView = holder.itemView
        /**
         * onCreateViewHolder only builds PlaceLocationRowSmallView rows, so this check matches
         * every holder this adapter creates.
         */
        if (itemView is PlaceLocationRowSmallView) {
            itemView.update(place, place.locations[position], userLocation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceItemViewHolder {
        val placeLocationRowSmallView = PlaceLocationRowSmallView(parent.context, onLocationSelectedListener)
        return PlaceItemViewHolder(placeLocationRowSmallView)
    }
}
