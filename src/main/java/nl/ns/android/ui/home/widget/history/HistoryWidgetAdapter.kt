/*
 * Shows journey-history entries in a RecyclerView list, rendering each one as a title with bolded
 * origin and destination that reports taps to a listener. The DiffUtil-based base class supplies
 * dataSet and uses the two comparison methods to work out list updates. The view holder formats
 * and styles each title during bind.
 */
package nl.ns.android.ui.home.widget.history

import android.graphics.Typeface
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.TypefaceCompat
import androidx.recyclerview.widget.RecyclerView
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan
import nl.ns.android.ui.generic.DiffUtilRecyclerAdapter
import nl.ns.android.util.extensions.getString
import nl.ns.spaghetti.R
import nl.ns.spaghetti.databinding.ItemHistoryBinding
import java.util.Locale

class HistoryWidgetAdapter : DiffUtilRecyclerAdapter<HistoryWidgetViewModel.HistoryWidgetItem, HistoryWidgetAdapter.HistoryItemViewHolder>() {

    /**
     * Read only when a row is clicked, so a listener assigned after binding still receives clicks;
     * while it is null, clicks do nothing.
     */
    var itemClickedListener: ((HistoryWidgetViewModel.HistoryWidgetItem) -> Unit)? = null

    override fun getItemCount() = dataSet.size

    /**
     * Called only for pairs already matched by isDataItemTheSame; full equality decides whether
     * the row must be rebound.
     */
    override fun isDataItemContentsTheSame(
        old: HistoryWidgetViewModel.HistoryWidgetItem,
        new: HistoryWidgetViewModel.HistoryWidgetItem
    ): Boolean {
        return old == new
    }

    /**
     * Two entries count as the same row when origin, via station and destination all match, even
     * if their other fields differ.
     */
    override fun isDataItemTheSame(
        old: HistoryWidgetViewModel.HistoryWidgetItem,
        new: HistoryWidgetViewModel.HistoryWidgetItem
    ): Boolean {
        return old.request.origin == new.request.origin &&
            old.request.viaStation == new.request.viaStation &&
            old.request.destination == new.request.destination
    }

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) =
        holder.bind(dataSet[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_history,
                    parent,
                    false
                )
        return HistoryItemViewHolder(view)
    }

    inner class HistoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding: ItemHistoryBinding = ItemHistoryBinding.bind(itemView)
        /**
         * Built once per holder from the title's current typeface and reused for every bind.
         */
        private val boldTypeface: Typeface =
            TypefaceCompat.create(binding.title.context, binding.title.typeface, Typeface.BOLD)

        fun bind(item: HistoryWidgetViewModel.HistoryWidgetItem) {
            with(binding) {
                title.text = SpannableString(
                    String.format(
                        Locale.getDefault(),
                        itemView.getString(nl.ns.framework.localization.content.R.string.widget_history_item_title),
                        item.fromLocation,
                        item.toLocation
                    )
                ).apply {
                    // If either location is empty, no spans are set, which keeps the span offsets
                    // derived from the name lengths from being applied.
                    if (item.fromLocation.isNotEmpty() && item.toLocation.isNotEmpty()) {
                        // Bolds the first fromLocation.length characters of the formatted title.
                        setSpan(
                            CustomTypeFaceSpan(boldTypeface),
                            0,
                            item.fromLocation.length,
                            0
                        )
                        // Covers the final toLocation.length + 1 characters; for example, with
                        // "Utrecht" (7) and a 20-character title, the span is 12 to 20.
                        setSpan(
                            CustomTypeFaceSpan(boldTypeface),
                            length - item.toLocation.length - 1,
                            length,
                            0
                        )
                    }
                }
            }

            // Set again on every bind so the click reports the item currently shown, not the one
            // from an earlier recycled bind.
            itemView.setOnClickListener { itemClickedListener?.invoke(item) }
        }
    }
}
