/*
 * Combines per-source selected-marker flows into one flow of the current selection, or null when
 * no source has one. Each time any source updates, the non-null latest values are gathered. When
 * one exists, the selected-marker animator on the shared MapState is started before the emit, even
 * if the marker is unchanged.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package nl.ns.component.map

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.combineInternal
import nl.ns.component.map.model.MarkerItem
import timber.log.Timber

class SelectedMarkerFlow(
    private val flows: Array<Flow<MarkerItem?>>,
    private val mapState: MapState
) : Flow<MarkerItem?> {

    override suspend fun collect(collector: FlowCollector<MarkerItem?>) {
        collector.combineInternal(
            flows = flows,
            arrayFactory = { arrayOfNulls(flows.size) },
            transform = { markerItems ->
                val selectedItems = markerItems.filterNotNull()
                // At most one marker may be selected; with more, the first one wins
                val item = when (selectedItems.size) {
                    // E.g. latest values [null, m1, m2] log that 2 items are selected and emit m1;
                    // [null, null] emit null.
                    0 -> null
                    1 -> selectedItems.first()
                    else -> {
                        // The exception is only logged, not thrown, so collection continues.
                        Timber.w(IllegalStateException("${selectedItems.size} items are selected, which is not allowed $selectedItems"))
                        selectedItems.first()
                    }
                }
                if (item != null) mapState.selectedMarkerAnimator.start()

                emit(item)
            }
        )
    }
}
