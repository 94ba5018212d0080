/*
 * Shows favorite locations as RecyclerView rows and passes row taps and popup-menu choices to
 * listeners set by the caller. The DiffUtilRecyclerAdapter base holds dataSet and uses the two
 * comparison methods to decide whether a row is moved, changed or replaced.
 * FavoriteLocationViewHolder.bind fills each row: it picks an image, formats the name and shows or
 * hides the recommended-trip views. The listeners are read only when an event fires, so they can
 * be set or replaced after rows are bound.
 */
package nl.ns.android.ui.home.widget.favoritelocations

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ItemFavoriteLocationBinding
import nl.ns.android.commonandroid.CircularDrawable
import nl.ns.android.ui.generic.DiffUtilRecyclerAdapter
import nl.ns.android.ui.home.widget.favoritelocations.FavoriteLocationsWidgetViewModel.LocationWidgetWidgetLocation
import nl.ns.android.util.formatter.AutoSuggestLocationNameFormatter

class FavoriteLocationsAdapter :
    DiffUtilRecyclerAdapter<LocationWidgetWidgetLocation, FavoriteLocationsAdapter.FavoriteLocationViewHolder>() {

    private val formatter = AutoSuggestLocationNameFormatter()

    /**
     * Called with the bound item when the whole row is tapped; while it is null, taps do nothing.
     */
    var itemClickedListener: ((LocationWidgetWidgetLocation) -> Unit)? = null
    var itemEditClickedListener: ((LocationWidgetWidgetLocation) -> Unit)? = null
    var itemRemoveClickedListener: ((LocationWidgetWidgetLocation) -> Unit)? = null

    /**
     * The row id is the location's id, which matches isDataItemTheSame, where rows are identified
     * by their location.
     */
    override fun getItemId(position: Int): Long {
        return dataSet[position].location.id
    }

    /**
     * Two items count as the same row when their locations are equal, even if showImage or the
     * trip fields differ. Those differences then show up in isDataItemContentsTheSame as a content
     * change, so the row is rebound in place.
     */
    override fun isDataItemTheSame(
        old: LocationWidgetWidgetLocation,
        new: LocationWidgetWidgetLocation,
    ): Boolean = old.location == new.location

    override fun isDataItemContentsTheSame(
        old: LocationWidgetWidgetLocation,
        new: LocationWidgetWidgetLocation,
    ): Boolean = old == new

    override fun getItemCount(): Int = dataSet.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteLocationViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_favorite_location, parent, false)
        return FavoriteLocationViewHolder(view)
    }

    override fun onBindViewHolder(holder: FavoriteLocationViewHolder, position: Int) {
        holder.bind(dataSet[position])
    }


    inner class FavoriteLocationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = ItemFavoriteLocationBinding.bind(itemView)

        fun bind(item: LocationWidgetWidgetLocation) {
            if (item.showImage) {
                // Image priority: the location's own image is drawn circular; failing that, the
                // type's drawable is used unless it is 0, meaning no resource; failing that, the
                // default location avatar is used.
                val image = if (item.location.image != null) {
                    CircularDrawable(item.location.image)
                } else if (item.location.type.drawable != 0) {
                    ContextCompat.getDrawable(
                        itemView.context,
                        item.location.type.drawable
                    )
                } else {
                    ContextCompat.getDrawable(itemView.context, R.drawable.avatar_location_blue)
                }
                binding.image.setImageDrawable(image)
                binding.image.visibility = View.VISIBLE
            } else {
                // GONE rather than INVISIBLE, so the name takes up the freed space.
                binding.image.visibility = View.GONE
            }
            binding.name.text = formatter.format(itemView.context, item.location).name
            // Views are recycled, so both branches set visibility explicitly. Without the else
            // branch, a row with no trip could still show the previous item's trip views.
            if (item.recommendedTrip != null) {
                binding.recommendedTripView.update(item.recommendedTrip)
                binding.recommendedTripContainer.visibility = View.VISIBLE
                binding.tripInfo.text = item.tripInfo
                binding.tripInfo.visibility = View.VISIBLE
            } else {
                binding.recommendedTripContainer.visibility = View.GONE
                binding.tripInfo.visibility = View.GONE
            }
            // The lambda captures this item, and each rebind replaces it, so a tap always reports
            // the item currently shown.
            itemView.setOnClickListener {
                itemClickedListener?.invoke(item)
            }
            binding.menu.apply {
                setContextMenuResourceId(R.menu.popup_menu_my_locations)
                // Menu ids other than delete and modify are ignored.
                setOnContextMenuItemClickedListener { menuItemId ->
                    when (menuItemId) {
                        R.id.delete -> {
                            itemRemoveClickedListener?.invoke(item)
                        }

                        R.id.modify -> {
                            itemEditClickedListener?.invoke(item)
                        }

                    }
                    return@setOnContextMenuItemClickedListener false
                }
            }

        }

    }
}
