/*
 * Shows a list of items in a vertical or horizontal linear layout, creating each row view from a
 * builder chosen by the item's getType value. Assigning itemsAndBuilder builds a new
 * BetterRecyclerAdapter and installs it, and setItems does the same with a single builder. When a
 * row is clicked, the adapter first lets the row view react through onItemClicked and then passes
 * the item to the list's OnItemClickListener.
 */
package nl.ns.feature.mijnns.transactions.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class BetterRecyclerView
constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : RecyclerView(context, attributeSet) {
    var orientation = 1
        set(value) {
            layoutManager = LinearLayoutManager(context, value, false)
        }

    var betterAdapter: BetterRecyclerAdapter? = null
        private set

    var itemsAndBuilder: Pair<List<Item>, Map<Int, () -> View>>? = null
        set(value) {
            field = value

            value?.let { (itemList, _) ->
                items = itemList
                // onItemClickListener is read only here, when the adapter is built, so a listener
                // must be set before the items; one assigned later does not reach the current
                // adapter.
                betterAdapter = BetterRecyclerAdapter(itemList, value.second, onItemClickListener)
                setAdapter(betterAdapter)
            }
        }

    var items: List<Item> = listOf()
        private set

    var onItemClickListener: OnItemClickListener? = null

    init {
        layoutManager = LinearLayoutManager(context, orientation, false)
    }

    fun setItems(items: List<Item>, viewBuilder: () -> View) {
        this.items = items

        // The builder is registered under view type 0 only, so any item whose getType returns
        // another value makes onCreateViewHolder throw.
        itemsAndBuilder = (items to mapOf(0 to viewBuilder))
    }

    class BetterRecyclerAdapter(
        private val items: List<Item>,
        private val viewBuilders: Map<Int, () -> View>,
        private val onItemClickListener: OnItemClickListener?
    ) :
        RecyclerView.Adapter<BetterViewHolder<ItemView<Item>>>() {

        private fun handleItemClick(
            vh: BetterViewHolder<ItemView<Item>>,
            listener: OnItemClickListener,
            item: Item,
            view: View
        ) {
            // The row view updates its own state before the outside listener sees the click.
            vh.betterView.onItemClicked()
            listener.onItemClicked(item)
        }

        override fun getItemCount() = items.count()

        override fun getItemViewType(position: Int) = items[position].getType()

        override fun onBindViewHolder(vh: BetterViewHolder<ItemView<Item>>, position: Int) {
            val item = items[position]
            onItemClickListener?.let { listener ->
                (vh.betterView as View).setOnClickListener {
                    handleItemClick(vh, listener, item, it)
                }
            }

            vh.betterView.update(item)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): BetterViewHolder<ItemView<Item>> {
            // viewType comes from getItemViewType, so each value an item's getType can return
            // needs its own entry in viewBuilders.
            val viewBuilder = viewBuilders[viewType] ?: throw IllegalArgumentException(
                "No viewBuilder found for itemViewType $viewType"
            )
            return BetterViewHolder(viewBuilder.invoke())
        }
    }

    class BetterViewHolder<ItemView>(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast is not checked here, so a built view that does not implement ItemView only
         * fails when betterView is first used.
         */
        @Suppress("UNCHECKED_CAST")
        val betterView = view as ItemView
    }

    interface ItemView<Item> {
        open fun onItemClicked() {
            ItemViewActions.refresh(this)
        }

        fun update(item: Item)
    }

    interface Item {
        fun getType(): Int = ItemHeights.getItemHeightFallback(this)
    }

    interface OnItemClickListener {
        fun onItemClicked(item: Item)
    }
}
