/*
 * Previews LegacyTripRowSharedModality for shared bike and scooter legs. Each preview copies
 * TEST_TRIP_ROW with a leg built from TEST_LEG or TEST_LEG_CANCELLED, sets the product and often
 * the sharedModality and leg duration, and passes dummyTripRowSharedModalityInteractions as the
 * interactions argument. Each of the four previews has a clocked wrapper that renders it inside
 * ProvideClock.
 */
package nl.ns.component.planner.trip.rows.product.legacy

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.framework.nessiex.api.NesProperties
import nl.ns.core.travelplanner.domain.model.SharedModality
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_LEG_DURATION
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_PRESENTABLE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_OV_FIETS
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_SCOOTER
import nl.ns.core.travelplanner.domain.model.TEST_SHARED_MODALITY_OV_BIKE
import nl.ns.core.travelplanner.domain.model.TestProductNotesCanceled

/**
 * Replaces the product notes with three groups. The first two each hold one plain fragment. The
 * third combines a bold "text-success-contrast" count with a fragment that also overrides key, so
 * a keyed note is rendered next to a styled one in the same group.
 */
@Preview
@Composable
private fun ovBikeNotesPreview() {
    LegacyTripRowSharedModality(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                sharedModality = TEST_SHARED_MODALITY_OV_BIKE,
                product = TEST_PRODUCT_OV_FIETS.copy(
                    duration = TEST_PRODUCT_OV_FIETS.duration?.copy(
                        text = "5 min."
                    ),
                    notes = listOf(
                        listOf(
                            TEST_NOTE_PRESENTABLE.copy(value = "OV-Fiets")
                        ),
                        listOf(
                            TEST_NOTE_PRESENTABLE.copy(
                                value = "Cycle for 17 minutes"
                            )
                        ),
                        listOf(
                            TEST_NOTE_PRESENTABLE.copy(
                                nesProperties = NesProperties(
                                    color = "text-success-contrast",
                                    styles = NesProperties.Styles(
                                        bold = true
                                    ),
                                ),
                                value = "223"
                            ),
                            TEST_NOTE_PRESENTABLE.copy(
                                key = "PRODUCT_BIKE_AVAILABILITY_BEFORE_48H",
                                value = "available (prediction)"
                            )
                        )
                    )
                ),
                duration = TEST_LEG_DURATION_SHORT
            )
        ),
        interactions = dummyTripRowSharedModalityInteractions
    )
}

/**
 * Renders scooterPreview inside ProvideClock, with no other changes.
 */
@Preview
@Composable
private fun clockedScooterPreview() {
    ProvideClock {
        scooterPreview()
    }
}

/**
 * Sets only the product, so sharedModality, the leg duration and the notes all come from TEST_LEG
 * and TEST_PRODUCT_OV_FIETS as they are.
 */
@Preview
@Composable
private fun ovFietsPreview() {
    LegacyTripRowSharedModality(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_OV_FIETS
            )
        ),
        interactions = dummyTripRowSharedModalityInteractions
    )
}

/**
 * The only preview here that builds on a cancelled leg: it builds a SharedModality inline and uses
 * TestProductNotesCanceled for the notes. The product duration gets both a colour and a text
 * override, which are dropped together if the template duration is null.
 */
@Preview
@Composable
private fun scooterPreview() {
    LegacyTripRowSharedModality(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG_CANCELLED.copy(
                product = TEST_PRODUCT_SCOOTER.copy(
                    duration = TEST_PRODUCT_SCOOTER.duration?.copy(
                        color = "text-subtle",
                        text = "5 min."
                    ),
                    notes = TestProductNotesCanceled("Shared scooter", "Drive 4.3 km")
                ),
                sharedModality = SharedModality(
                    name = "Shared scooter",
                    planIcon = "scooter-share"
                ),
                duration = TEST_LEG_DURATION_SHORT
            )
        ),
        interactions = dummyTripRowSharedModalityInteractions
    )
}

@Preview
@Composable
private fun clockedOvBikeNotesPreview() {
    ProvideClock {
        ovBikeNotesPreview()
    }
}

/**
 * Despite its name, this wraps ovFietsSharedPreview, not ovFietsPreview; clockedOvFietsPreview
 * below is the wrapper for ovFietsPreview.
 */
@Preview
@Composable
private fun clockedOvFietsDurationPreview() {
    ProvideClock {
        ovFietsSharedPreview()
    }
}

@Preview
@Composable
private fun clockedOvFietsPreview() {
    ProvideClock {
        ovFietsPreview()
    }
}

/**
 * Matches ovBikeNotesPreview except that it keeps the template notes of TEST_PRODUCT_OV_FIETS, so
 * the two can be compared to isolate the effect of the custom notes.
 */
@Preview
@Composable
private fun ovFietsSharedPreview() {
    LegacyTripRowSharedModality(
        tripRow = TEST_TRIP_ROW.copy(
            leg = TEST_LEG.copy(
                product = TEST_PRODUCT_OV_FIETS.copy(
                    duration = TEST_PRODUCT_OV_FIETS.duration?.copy(
                        text = "5 min."
                    )
                ),
                sharedModality = TEST_SHARED_MODALITY_OV_BIKE,
                duration = TEST_LEG_DURATION_SHORT
            )
        ),
        interactions = dummyTripRowSharedModalityInteractions
    )
}

/**
 * File-private twin of the value with the same name in the product-info previews. It overrides
 * only the leg duration's label and accessibilityLabel and keeps every other field of
 * TEST_LEG_DURATION.
 */
private val TEST_LEG_DURATION_SHORT = TEST_LEG_DURATION.copy(
    label = "5 min.",
    accessibilityLabel = "5 minutes",
)
