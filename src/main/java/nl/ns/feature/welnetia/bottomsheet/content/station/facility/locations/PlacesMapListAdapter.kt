/*
 * Feeds one place's locations into a RecyclerView, one PlaceLocationRowSmallView per location.
 * Every row receives the same place, optional listener and optional user position given at
 * construction.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.locations

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import nl.ns.framework.coordinates.LatLng
import nl.ns.lib.places.model.details.PlaceDetails

/**
 * Adapter responsible for producing Views displaying for single Place
 */
class PlacesMapListAdapter(
    val place: PlaceDetails,
    private val listener: OnLocationSelectedListener?,
    val userLocation: LatLng?
) :
    RecyclerView.Adapter<PlacesMapListAdapter.PlaceItemViewHolder>() {


    /**
     * One row per entry in place.locations; an empty list shows no rows.
     */
    override fun getItemCount(): Int {
        return place.locations.size
    }

    override fun onBindViewHolder(
        holder: PlaceItemViewHolder,
        position: Int
    ) {
        val loc = holder.itemView
        // The type check skips binding for any item view that is not a location row.
        if (loc is PlaceLocationRowSmallView) {
            loc.update(place, place.locations[position], userLocation)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PlaceItemViewHolder {
        // Rows are built in code with a single view type; the shared listener is handed to each
        // row.
        val view = PlaceLocationRowSmallView(parent.context, listener)
        return PlaceItemViewHolder(view)
    }

    class PlaceItemViewHolder(placeRow: PlaceLocationRowSmallView) :
        RecyclerView.ViewHolder(placeRow)
}
