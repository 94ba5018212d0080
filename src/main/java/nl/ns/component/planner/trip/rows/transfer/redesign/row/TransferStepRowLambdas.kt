/*
 * Renders two sample transfer step rows from the shared TEST_STEP fixture, and exposes each one as
 * a composable lambda value.
 */
package nl.ns.component.planner.trip.rows.transfer.redesign.row

import androidx.compose.runtime.Composable
import nl.ns.lib.tripdetails.domain.model.TEST_ROUTE_ACTION
import nl.ns.lib.tripdetails.domain.model.TEST_STEP

val testStepRowLambda: @Composable () -> Unit = { testStepRow() }

@Composable
fun testStepRow() {
    TransferStepRow(
        step = TEST_STEP,
        itemsWeight = 0.5f,
        onClick = {}
    )
}

val walkStepRowLambda: @Composable () -> Unit = { walkStepRow() }

@Composable
fun walkStepRow() {
    TransferStepRow(
        step = TEST_STEP.copy(
            label = "Walk 400 meter",
            action = TEST_ROUTE_ACTION
        ),
        itemsWeight = 0.5f,
        onClick = {}
    )
}
