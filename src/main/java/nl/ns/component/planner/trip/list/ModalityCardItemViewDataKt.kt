/*
 * Computes one item's progress within a modality card by passing the card's progress, the item's
 * index and count, and the clock's current instant to the shared progress function.
 */
package nl.ns.component.planner.trip.list

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.clock
import nl.ns.component.planner.trip.models.progress
import nl.ns.lib.tripdetails.domain.model.ModalityListItem

@Suppress("kotlin:S1192")
@Composable
fun ModalityListItem.ModalityCard.progress(index: Int, count: Int): Float {
    val cardProgress = progress
    val instant = clock().instant()
    return progress(
        cardProgress,
        index,
        count,
        instant,
    )
}
