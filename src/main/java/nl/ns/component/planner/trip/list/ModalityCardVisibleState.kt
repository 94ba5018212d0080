package nl.ns.component.planner.trip.list

import androidx.compose.runtime.Composable
import nl.ns.component.common.compose.clock
import nl.ns.component.planner.trip.models.progress
import nl.ns.lib.tripdetails.domain.model.ModalityListItem

/**
 * How far the row at [index] of the card's [count] rows is passed, from 0 to 1: the card's time
 * span is shared equally by its rows and measured against the current clock.
 */
@Composable
internal fun ModalityListItem.ModalityCard.calculateVisibleState(index: Int, count: Int): Float =
    progress(progress, index, count, clock().instant())
