/*
 * Shows a list of Traject items in a RecyclerView, with one TrajectItemView per holder. The three
 * click listeners are wired into each view once, when its holder is created. Binding passes the
 * item, the header listener and the last stored location to the view. A location change therefore
 * rebinds every row.
 */
package nl.ns.android.activity.mytrips.itineraries

import android.location.Location
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject
import nl.ns.android.activity.mytrips.itineraries.traject.TrajectItemView

class ItineraryRecyclerAdapter(
    private val onHeaderClickedListener: TrajectItemView.OnHeaderClickedListener,
    private val onSettingsClickListener: TrajectItemView.OnSettingsClickListener,
    private val onPermissionClickListener: TrajectItemView.OnPermissionClickListener,
) : ListAdapter<Traject, ItineraryRecyclerAdapter.TrajectViewHolder>(object : DiffUtil.ItemCallback<Traject>() {
    /**
     * Always false, so when a new list is submitted, every item kept by id is reported as changed
     * and rebound.
     */
    override fun areContentsTheSame(oldItem: Traject, newItem: Traject): Boolean {
        return false
    }

    /**
     * Matching on id lets DiffUtil treat entries with equal ids as the same row, giving moves and
     * changes instead of a removal plus an insertion.
     */
    override fun areItemsTheSame(oldItem: Traject, newItem: Traject): Boolean {
        return oldItem.id == newItem.id
    }
}) {

    // Shared by all rows. It stays null until a non-null value is passed to updateLocation.
    private var location: Location? = null

    // Marks every row from 0 to itemCount as changed, so each is bound again with the current
    // location.
    fun onLocationUpdated() {
        notifyItemRangeChanged(0, itemCount)
    }

    fun updateLocation(location: Location?) {
        // An equal value, including null followed by null, leaves the stored location as it is and
        // triggers no redraw.
        if (location == this.location) {
            return
        }
        this.location = location
        onLocationUpdated()
    }

    override fun onBindViewHolder(holder: TrajectViewHolder, position: Int) {
        val traject = getItem(position)
        val view = holder.trajectItemView
        view.update(traject, onHeaderClickedListener, location)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrajectViewHolder {
        val context = parent.context
        val trajectItemView = TrajectItemView(context).apply {
            setOnSettingsClickListener(onSettingsClickListener)
            setOnHeaderClickedListener(onHeaderClickedListener)
            setOnPermissionClickedListener(onPermissionClickListener)
        }
        return TrajectViewHolder(trajectItemView)
    }

    class TrajectViewHolder(
        val trajectItemView: TrajectItemView
    ) : RecyclerView.ViewHolder(trajectItemView)
}
