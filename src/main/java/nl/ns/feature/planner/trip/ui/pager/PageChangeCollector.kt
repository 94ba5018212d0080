/*
 * Adapts a page-index flow into a plain callback by passing each emitted index to onPageSelected.
 */
package nl.ns.feature.planner.trip.ui.pager

import kotlinx.coroutines.flow.FlowCollector

internal class PageChangeCollector(
    private val onPageSelected: (Int) -> Unit,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        onPageSelected(value)
    }

}
