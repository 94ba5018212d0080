/*
 * Wraps a ConsumerFilterType in a list item, with a selected flag that the item view toggles.
 */
package nl.ns.feature.mijnns.transactions.ui

import nl.ns.lib.mijnns.legacy.transactions.consumer.ConsumerFilterType

class ConsumerFilterItem(val consumerFilterType: ConsumerFilterType, var selected: Boolean = false) : BetterRecyclerView.Item {
    override fun getType() = ItemHeights.getItemHeight(this)
}
