/*
 * Renders design-time previews of TripRowSharedModality for shared bike and scooter legs, built
 * entirely from test fixtures. Each case is a pair: a private composable that copies TEST_TRIP_ROW
 * with a modified test leg and passes dummyInteractions, and a @Preview wrapper that runs it
 * inside ProvideClock. Only the wrappers carry @Preview, so the inner composables are rendered
 * only through them. The previews share no state beyond the imported fixtures, so they need no
 * call order.
 */
package nl.ns.component.planner.trip.rows.product.redesign

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.SharedModality
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.lib.travelplanner.domain.model.TEST_LEG_DURATION_SHORT
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_PRESENTABLE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_OV_FIETS
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_SCOOTER
import nl.ns.core.travelplanner.domain.model.TEST_SHARED_MODALITY_OV_BIKE
import nl.ns.core.travelplanner.domain.model.TestProductNotesCanceled

@Composable
private fun previewOvBikeTripRow() {
    // The duration override uses a safe call, so if the fixture's duration is null the product
    // keeps a null duration and the "5 min." text never appears.
    TripRowSharedModality(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_OV_FIETS.copy(duration = TEST_PRODUCT_OV_FIETS.duration?.copy(text = "5 min.")),
                sharedModality = TEST_SHARED_MODALITY_OV_BIKE,
                duration = TEST_LEG_DURATION_SHORT
            )

        ),
        tripRowInteractions = dummyInteractions
    )
}

@Preview
@Composable
private fun previewClockOvBikeTripRow() {
    ProvideClock { previewOvBikeTripRow() }
}

@Composable
private fun previewOvBikeLeg() {
    // Only the product is replaced here, so sharedModality and duration keep whatever TEST_LEG
    // holds; this differs from the first preview, which sets both.
    TripRowSharedModality(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_OV_FIETS
            )
        ),
        tripRowInteractions = dummyInteractions
    )
}

@Preview
@Composable
private fun previewClockOvBikeLeg() {
    ProvideClock { previewOvBikeLeg() }
}

@Composable
private fun previewOvBikeNotes() {
    // Notes are a list of groups: here three groups, the last holding two notes, one with its own
    // color and bold style and one with a key set.
    TripRowSharedModality(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_OV_FIETS.copy(
                    duration = TEST_PRODUCT_OV_FIETS.duration?.copy(text = "5 min."),
                    notes = listOf(
                        listOf(
                            TEST_NOTE_PRESENTABLE.copy(value = "OV-Fiets")

                        ),
                        listOf(
                            TEST_NOTE_PRESENTABLE.copy(value = "Cycle for 17 minutes")
                        ),
                        listOf(
                            TEST_NOTE_PRESENTABLE.copy(value = "223", nesProperties = NesProperties(color = "text-success-contrast", styles = NesProperties.Styles(bold = true))),
                            TEST_NOTE_PRESENTABLE.copy(value = "available (prediction)", key = "PRODUCT_BIKE_AVAILABILITY_BEFORE_48H")
                        )
                    )
                ),
                sharedModality = TEST_SHARED_MODALITY_OV_BIKE,
                duration = TEST_LEG_DURATION_SHORT
            )
        ),
        tripRowInteractions = dummyInteractions
    )
}

@Preview
@Composable
private fun previewClockOvBikeNotes() {
    ProvideClock { previewOvBikeNotes() }
}

@Composable
private fun previewScooterCancelled() {
    // Starts from TEST_LEG_CANCELLED instead of TEST_LEG and builds the SharedModality inline
    // rather than from a fixture, with notes from TestProductNotesCanceled.
    TripRowSharedModality(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG_CANCELLED.copy(
                product = TEST_PRODUCT_SCOOTER.copy(
                    duration = TEST_PRODUCT_SCOOTER.duration?.copy(text = "5 min.", color = "text-subtle"),
                    notes = TestProductNotesCanceled(modeTrafficType = "Shared scooter", progressBarTitle = "Drive 4.3 km")
                ),
                sharedModality = SharedModality(
                    name = "Shared scooter",
                    planIcon = "scooter-share"
                ),
                duration = TEST_LEG_DURATION_SHORT
            )
        ),
        tripRowInteractions = dummyInteractions
    )
}

@Preview
@Composable
private fun previewClockScooterCancelled() {
    // Same wrapping as the other previews, so every case renders inside ProvideClock.
    ProvideClock { previewScooterCancelled() }
}
