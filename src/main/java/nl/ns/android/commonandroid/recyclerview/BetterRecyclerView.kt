/*
 * A RecyclerView that builds its own adapter from a list of items and a map from view type to view
 * factory. Assigning itemsAndBuilder, directly or through setItems, creates a fresh
 * BetterRecyclerAdapter. That adapter captures onItemClickListener as it is at that moment, so the
 * listener must be set before the items. Each created view must implement ItemView; it receives
 * update on every bind and onItemClicked before the listener is told. Layout is a non-reversed
 * LinearLayoutManager, vertical unless orientation is assigned.
 */
package nl.ns.android.commonandroid.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class BetterRecyclerView(context: Context,
                         attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {
    var betterAdapter: BetterRecyclerAdapter? = null
        private set

    /**
     * Assigning null leaves the current items and adapter in place; a non-null pair replaces both.
     * Map keys are matched against Item.type.
     */
    var itemsAndBuilder: Pair<List<Item>, Map<Int, () -> View>>? = null
        set(value) {
            field = value
            if (value != null) {
                items = value.first
                betterAdapter =
                        BetterRecyclerAdapter(
                            value.first,
                            value.second,
                            onItemClickListener
                        )
                adapter = betterAdapter
            }
        }

    /**
     * Read only when an adapter is built, so changing it later has no effect until items are
     * assigned again.
     */
    var onItemClickListener: OnItemClickListener? = null

    // The setter only replaces the layout manager; the stored value stays as initialised.
    var orientation: Int = LinearLayoutManager.VERTICAL
        set(value) {
            layoutManager =
                    LinearLayoutManager(context, value, false)
        }

    var items: List<Item> = emptyList()
        private set

    init {
        layoutManager = LinearLayoutManager(context, orientation, false)
    }

    /**
     * The default type 0 matches the single builder key that setItems registers.
     */
    interface Item {
        val type: Int
            get() = 0
    }

    class BetterViewHolder<ItemView>(view: View) : ViewHolder(view) {
        /**
         * The cast is unchecked because ItemView is a type parameter, so a view of the wrong kind
         * fails only where betterView is used.
         */
        val betterView: ItemView = view as ItemView
    }

    class BetterRecyclerAdapter(
        private val items: List<Item>,
        private val viewBuilders: Map<Int, () -> View>,
        private val onItemClickListener: OnItemClickListener?
    ) : Adapter<BetterViewHolder<ItemView<Item>>>() {
        private class BoundClickListener(
            private val listener: OnItemClickListener,
            private val holder: BetterViewHolder<out ItemView<Item>>,
            private val item: Item
        ) :
            OnClickListener {
            /**
             * The item view reacts first, then the external listener receives the bound item.
             */
            override fun onClick(view: View?) {
                holder.betterView.onItemClicked()
                listener.onItemClicked(item)
            }
        }

        /**
         * The item's type selects which builder onCreateViewHolder invokes.
         */
        override fun getItemViewType(position: Int): Int {
            return items[position].type
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(vh: BetterViewHolder<ItemView<Item>>, position: Int) {
            val item = items[position]
            // A new listener is bound on every bind so that a recycled view reports the item it
            // currently shows.
            onItemClickListener?.let { listener -> (vh.betterView as View).setOnClickListener(BoundClickListener(
                listener,
                vh,
                item
            )) }

            vh.betterView.update(item)
        }

        /**
         * An unknown type throws IllegalArgumentException; for example, an item of type 2 with
         * builders only for 0 and 1.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BetterViewHolder<ItemView<Item>> {
            @Suppress("UNCHECKED_CAST")
            return BetterViewHolder<ItemView<Item>>(
                viewBuilders[viewType]?.invoke() ?: throw IllegalArgumentException(
                    "No viewBuilder found for itemViewType $viewType"
                )
            ) as BetterViewHolder<ItemView<Item>>
        }
    }

    interface ItemView<Item> {
        fun onItemClicked() {}
        fun update(item: Item)
    }

    interface OnItemClickListener {
        fun onItemClicked(item: Item)
    }

    /**
     * Registers the one builder under key 0, so every item is expected to report type 0.
     */
    fun setItems(items: List<Item>, viewBuilder: () -> View) {
        this.items = items
        itemsAndBuilder = items to mapOf(0 to viewBuilder)
    }

}
