/*
 * Renders one trip-plan row for a shared-transport leg (for example a shared bike or scooter) with
 * three parts: a timeline line, the leg icon and a middle column. The middle column shows the
 * product notes and an optional availability prediction, with a location button between two
 * dividers. Each tap is forwarded to a TripRowSharedModalityInteractions object supplied by the
 * caller. The prediction comes from the product's note keys: getAvailabilityPredictionMessage
 * turns a key into a string resource, and isWithin48Hours reads that resource back to pick the
 * note's variant. Previews pass no-op interactions and rows built by copying test fixtures.
 */
package nl.ns.component.planner.trip.rows.product.legacy

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.legacy.TimelineSpacer
import nl.ns.component.planner.trip.models.TEST_TRIP_ROW
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.models.TripRowType
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowLegIcon
import nl.ns.component.planner.trip.rows.content.legacy.TripRowContent
import nl.ns.component.planner.trip.rows.sharedmodality.AvailabilityNote
import nl.ns.framework.localization.content.R
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.core.travelplanner.domain.model.Product
import nl.ns.core.travelplanner.domain.model.TEST_LEG
import nl.ns.core.travelplanner.domain.model.TEST_LEG_CANCELLED
import nl.ns.core.travelplanner.domain.model.TEST_NOTE_PRESENTABLE
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_OV_FIETS
import nl.ns.core.travelplanner.domain.model.TEST_PRODUCT_SCOOTER
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonSize
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * minHeight defaults to Dp.Unspecified, which heightIn treats as no lower bound, so the row then
 * sizes to its content.
 */
@Composable
fun LegacyTripRowSharedModality(
    tripRow: TripRow,
    minHeight: Dp = Dp.Unspecified,
    interactions: TripRowSharedModalityInteractions,
) {
    // The timeline line takes its thickness and colour from the row's progress and line colour. It
    // also marks whether this leg is the primary travel method.
    TripRowContent(
        timelineContent = {
            TimelineSpacer(
                modifier = Modifier.fillMaxHeight(),
                isPrimary = tripRow.leg.isPrimaryTravelMethod,
                progressStrokeWidth = tripRow.progress(),
                color = tripRow.lineColor(),
            )
        },
        startContent = {
            val leg = tripRow.leg
            TripRowLegIcon(
                icon = leg.sharedModality?.planIcon,
                leg = leg,
            )
        },
        modifier = Modifier.heightIn(min = minHeight),
        middleContent = {
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.padding(bottom = NesLayout.spacing3),
            )

            tripRow.leg.product?.let { product ->
                LegacyProductNotes(
                    notes = product.notes,
                )

                // Product notes are grouped in nested lists, so they are flattened to search every
                // group. The spacer and note appear only when a prediction message exists, which
                // leaves no gap otherwise.
                getAvailabilityPredictionMessage(product.notes.flatten())?.let { message ->
                    Spacer(modifier = Modifier.height(NesLayout.spacing2))
                    // The variant flag is derived from the chosen resource. A BEFORE_48H key maps
                    // to the within-48-hours string, so the flag is true. An AFTER_48H key gives
                    // false.
                    AvailabilityNote(
                        message = stringResource(message),
                        withinFortyEightHours = message.isWithin48Hours(),
                        onClick = interactions::onSharedModalityAvailabilitySurveyClick,
                    )
                }
            }

            if (!tripRow.leg.hasOverrideColor) {
                // The location button is shown only for legs without an override colour. Tapping
                // it calls onSharedModalityClicked.
                NesButton(
                    text = stringResource(R.string.travel_planner_trip_detail_nearby_me_location_button_text),
                    modifier = Modifier.padding(top = NesLayout.spacing2),
                    size = NesButtonSize.Compact,
                    icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_marker,
                    onClick = interactions::onSharedModalityClicked,
                )
            }
            NesDivider(
                type = NesDividerType.Default,
                modifier = Modifier.padding(top = NesLayout.spacing3),
            )
        },
    )
}

/**
 * Only the first availability note in flattened order counts. For [[AFTER_48H], [BEFORE_48H]] the
 * result is the after-48-hours string. It returns null when the list is empty or no note carries
 * either key.
 */
@StringRes
fun getAvailabilityPredictionMessage(notes: List<Note>): Int? =
    notes.firstOrNull { it.isProductAvailabilityNote() }?.key?.let { noteKey ->
        when (noteKey) {
            "PRODUCT_BIKE_AVAILABILITY_AFTER_48H" -> R.string.planner_shared_modality_ov_bike_prediction_after_48_hours
            "PRODUCT_BIKE_AVAILABILITY_BEFORE_48H" -> R.string.planner_shared_modality_ov_bike_prediction_within_48_hours
            else -> null
        }
    }

/**
 * These two keys must stay in step with the mapping in getAvailabilityPredictionMessage. Otherwise
 * a note could be matched here yet map to no message.
 */
fun Note.isProductAvailabilityNote(): Boolean =
    key == "PRODUCT_BIKE_AVAILABILITY_AFTER_48H" || key == "PRODUCT_BIKE_AVAILABILITY_BEFORE_48H"

/**
 * This no-op implementation lets the previews render without any real click handling.
 */
internal val dummyTripRowSharedModalityInteractions = object : TripRowSharedModalityInteractions {
    override fun onSharedModalityClicked() {}
    override fun onSharedModalityAvailabilitySurveyClick() {}
}

@Preview(showBackground = true)
@Composable
fun SharedBikePreview() =
    NesTheme {
        LegacyTripRowSharedModality(
            tripRow = sharedModalityRow(TEST_PRODUCT_OV_FIETS),
            interactions = dummyTripRowSharedModalityInteractions,
        )
    }

@Preview(showBackground = true)
@Composable
fun SharedBikePredictionSoonPreview() =
    NesTheme {
        // Exercises the within-48-hours path, so the note shows in its near-term variant.
        LegacyTripRowSharedModality(
            tripRow = sharedModalityRow(ovFietsWithAvailabilityNote("PRODUCT_BIKE_AVAILABILITY_BEFORE_48H")),
            interactions = dummyTripRowSharedModalityInteractions,
        )
    }

@Preview(showBackground = true)
@Composable
fun SharedBikePredictionPlusTwoDaysPreview() =
    NesTheme {
        // Exercises the after-48-hours path, where withinFortyEightHours is false.
        LegacyTripRowSharedModality(
            tripRow = sharedModalityRow(ovFietsWithAvailabilityNote("PRODUCT_BIKE_AVAILABILITY_AFTER_48H")),
            interactions = dummyTripRowSharedModalityInteractions,
        )
    }

@Preview(showBackground = true)
@Composable
fun SharedScooterCanceledPreview() =
    NesTheme {
        // Combines a scooter product with a cancelled leg to preview that state.
        LegacyTripRowSharedModality(
            tripRow = sharedModalityRow(TEST_PRODUCT_SCOOTER, TEST_LEG_CANCELLED),
            interactions = dummyTripRowSharedModalityInteractions,
        )
    }

/**
 * The row type is forced to SharedModality, and the leg, TEST_LEG unless another is given, gets
 * the given product.
 */
private fun sharedModalityRow(product: Product, leg: Leg = TEST_LEG) =
    TEST_TRIP_ROW.copy(type = TripRowType.SharedModality, leg = leg.copy(product = product))

/**
 * The single test note sits in one inner group, matching the nested notes shape that the
 * composable flattens.
 */
private fun ovFietsWithAvailabilityNote(key: String) = TEST_PRODUCT_OV_FIETS.copy(
    notes = listOf(listOf(TEST_NOTE_PRESENTABLE.copy(key = key))),
)

/**
 * Compares resource ids, so it is true only for the within-48-hours string.
 */
private fun @receiver:StringRes Int.isWithin48Hours() =
    this == R.string.planner_shared_modality_ov_bike_prediction_within_48_hours
