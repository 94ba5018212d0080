/*
 * A recycler item that pairs a consumer filter type with a selection flag the item view toggles.
 */
package nl.ns.android.activity.mijnns.transactions

import nl.ns.android.activity.mijnns.data.ConsumerFilterType
import nl.ns.android.commonandroid.recyclerview.BetterRecyclerView

internal class ConsumerFilterItem(
    val consumerFilterType: ConsumerFilterType,
    var selected: Boolean = false,
) : BetterRecyclerView.Item
