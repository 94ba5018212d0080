/*
 * Shows PassengerUi items through PassengerViewHolder and wraps each holder callback with the
 * bound item's id, so the caller learns which passenger changed. After enableValidation(true),
 * every bind also runs the holder's validators, so rows scrolled into view show their state.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.passengers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import nl.ns.feature.tickets.travellerdetails.PassengerUi
import nl.ns.spaghetti.databinding.TicketsPassengerDetailsBinding

class PassengersRecyclerAdapter(
    private val onInitialsUpdate: (Int, String) -> Unit,
    private val onLastNameUpdate: (Int, String) -> Unit,
    private var onRestrictedTargetGroupCheckClick: (Int, Boolean) -> Unit,
) : ListAdapter<PassengerUi, PassengerViewHolder>(DIFF_CALLBACK) {

    /**
     * Starts false so freshly shown rows are not validated until the caller enables it.
     */
    private var isValidationEnabled = false

    fun enableValidation(value: Boolean) {
        isValidationEnabled = value
    }

    override fun onBindViewHolder(holder: PassengerViewHolder, position: Int) {
        // The lambdas capture item.id rather than position, so they still name the right passenger
        // after diffing moves rows.
        getItem(position).let { item ->
            holder.bind(item,
                onInitialsUpdate = { onInitialsUpdate(item.id, it) },
                onLastNameUpdate = { onLastNameUpdate(item.id, it) },
                onRestrictedTargetGroupCheckClick = { onRestrictedTargetGroupCheckClick(item.id, it) }
            )
            // The Boolean result is dropped here.
            if (isValidationEnabled) holder.isValid()
        }
    }

    /**
     * Passes false for attaching because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassengerViewHolder =
        PassengerViewHolder(
            TicketsPassengerDetailsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false))

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PassengerUi>()  {
            // Rows keep their identity by id, and any other field change counts as a content
            // change and triggers a rebind.
            override fun areItemsTheSame(oldItem: PassengerUi, newItem: PassengerUi) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PassengerUi, newItem: PassengerUi) = oldItem == newItem
        }
    }
}
