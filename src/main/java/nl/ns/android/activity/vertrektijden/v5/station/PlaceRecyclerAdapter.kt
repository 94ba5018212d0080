/*
 * A RecyclerView adapter for places that always has a filter header at position 0, followed by
 * either one empty-state row or one row per entry in visiblePlaces. Data comes in through public
 * mutable properties, and nothing here calls a notify method, so callers must refresh the adapter
 * after they change them. Tapping a place row posts a PlaceLocationSelectedEvent to the default
 * EventBus; no listener is involved.
 */
package nl.ns.android.activity.vertrektijden.v5.station

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import nl.ns.android.activity.vertrektijden.v5.PlaceLocationSelectedEvent
import nl.ns.android.activity.vertrektijden.v5.SimpleEmptyView
import nl.ns.framework.coordinates.LatLng
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.places.model.details.PlaceDetails
import nl.ns.lib.places.model.details.PlaceFilterType
import nl.ns.lib.places.model.details.Places

import org.greenrobot.eventbus.EventBus

class PlaceRecyclerAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_FILTER = 0
        private const val VIEW_TYPE_PLACES = 1
        private const val VIEW_TYPE_EMPTY = 2
        private const val NUMBER_OF_EMPTY_VIEWS = 1
        const val NUMBER_OF_HEADER_VIEWS = 1
    }

    var userLocation: LatLng? = null
    var placeFilterType: PlaceFilterType? = null

    /**
     * The header receives the full places value, while the rows come only from visiblePlaces; the
     * two are set separately and are not kept in sync here.
     */
    var places: Places = Places(listOf())
    var visiblePlaces: List<PlaceDetails> = listOf()

    /**
     * For example, 3 visible places give 1 + 3 = 4 items, and an empty list gives 1 + 0 + 1 = 2
     * (header plus empty row).
     */
    override fun getItemCount() = visiblePlaces.size + NUMBER_OF_HEADER_VIEWS + (if (visiblePlaces.isEmpty()) NUMBER_OF_EMPTY_VIEWS else 0)

    /**
     * When the list is empty, any position after the header is an empty row, which matches the
     * single extra slot counted in getItemCount.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_FILTER
        } else if (visiblePlaces.isEmpty()) {
            VIEW_TYPE_EMPTY
        } else {
            VIEW_TYPE_PLACES
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterViewHolder -> {
                holder.filterView.setPlaces(places, placeFilterType)
            }
            is EmptyViewViewHolder -> {
                holder.simpleEmptyView.setLabel(R.string.empty)
            }
            is PlaceViewHolder -> {
                // The header offset turns adapter position 1 into list index 0.
                val place = visiblePlaces[position - NUMBER_OF_HEADER_VIEWS]
                holder.placeRowView.update(place, userLocation)
                // The click listener is reassigned on every bind, so a recycled row posts the
                // place it currently shows.
                holder.placeRowView.setOnClickListener { EventBus.getDefault().post(PlaceLocationSelectedEvent(place)) }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FILTER -> FilterViewHolder(StationFacilitiesFilterView(parent.context))
            // The else branch covers VIEW_TYPE_PLACES and any other type.
            VIEW_TYPE_EMPTY -> EmptyViewViewHolder(SimpleEmptyView(parent.context))
            else -> PlaceViewHolder(PlaceRowView(parent.context))
        }
    }

    /**
     * The casts depend on onCreateViewHolder having built the matching view type.
     */
    class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val placeRowView = itemView as PlaceRowView
    }

    class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val filterView = itemView as StationFacilitiesFilterView
    }

    class EmptyViewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val simpleEmptyView = itemView as SimpleEmptyView
    }
}
