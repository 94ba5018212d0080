/*
 * Binds history items to list rows whose titles come from a localized format string parsed as
 * HTML, and passes row taps to itemClickedListener. The diff callback treats items with the same
 * origin, via station and destination as one row. That row counts as unchanged while both location
 * labels match.
 */
package nl.ns.feature.planner.home.components.widget.card.history

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale
import nl.ns.feature.planner.home.R
import nl.ns.feature.planner.home.databinding.HistoryWidgetItemBinding

internal class HistoryWidgetAdapter :
    ListAdapter<HistoryWidgetViewModel.HistoryWidgetItem, HistoryWidgetAdapter.HistoryItemViewHolder>(HistoryWidgetDiffCallback()) {
    /**
     * While null, row taps do nothing.
     */
    var itemClickedListener: ((HistoryWidgetViewModel.HistoryWidgetItem) -> Unit)? = null

    inner class HistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding: HistoryWidgetItemBinding = HistoryWidgetItemBinding.bind(itemView)

        fun bind(item: HistoryWidgetViewModel.HistoryWidgetItem) {
            // fromLocation and toLocation fill the first and second format arguments, using the
            // default locale. The result is then parsed as legacy-mode HTML, so markup in the
            // string resource is shown styled.
            binding.title.text = HtmlCompat.fromHtml(
                String.format(
                    Locale.getDefault(),
                    itemView.context.getString(nl.ns.framework.localization.content.R.string.widget_history_item_title),
                    item.fromLocation,
                    item.toLocation,
                ),
                HtmlCompat.FROM_HTML_MODE_LEGACY,
            )

            // Set again on every bind, so a recycled view reports the item it currently shows. The
            // listener is read at click time, so replacing it later takes effect.
            itemView.setOnClickListener {
                itemClickedListener?.invoke(item)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): HistoryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.history_widget_item, parent, false)
        return HistoryItemViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: HistoryItemViewHolder,
        position: Int,
    ) {
        holder.bind(getItem(position))
    }

    private class HistoryWidgetDiffCallback : DiffUtil.ItemCallback<HistoryWidgetViewModel.HistoryWidgetItem>() {
        /**
         * Identity ignores every other field. Two requests with equal origin and destination, and
         * both via stations null, match as the same row.
         */
        override fun areItemsTheSame(
            oldItem: HistoryWidgetViewModel.HistoryWidgetItem,
            newItem: HistoryWidgetViewModel.HistoryWidgetItem,
        ): Boolean =
            oldItem.request.origin == newItem.request.origin &&
                oldItem.request.viaStation == newItem.request.viaStation &&
                oldItem.request.destination == newItem.request.destination

        /**
         * Only the displayed labels are compared. An item that changes elsewhere but keeps both
         * labels is not rebound, so its click listener still holds the earlier item.
         */
        override fun areContentsTheSame(
            oldItem: HistoryWidgetViewModel.HistoryWidgetItem,
            newItem: HistoryWidgetViewModel.HistoryWidgetItem,
        ): Boolean =
            oldItem.fromLocation == newItem.fromLocation &&
                oldItem.toLocation == newItem.toLocation
    }
}
