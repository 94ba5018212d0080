/*
 * Draws the trip-planner row for a shared-modality leg by filling the slots of TripRowContent with
 * a leg icon, a timeline spacer and a trailing block of dividers, product notes, an optional
 * availability note and a location button. The availability note comes from the first product note
 * whose key is one of two bike-availability keys. That note is mapped to a string resource, and
 * the same resource id then decides whether the note is styled as informational. Both clicks are
 * forwarded to the supplied interactions object.
 */
package nl.ns.component.planner.trip.rows.product.redesign

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.timeline.TimelineSpacer
import nl.ns.component.planner.trip.models.TripRow
import nl.ns.component.planner.trip.rows.composables.legacy.TripRowLegIcon
import nl.ns.component.planner.trip.rows.content.redesign.TripRowContent
import nl.ns.component.planner.trip.rows.product.legacy.LegacyProductNotes
import nl.ns.component.planner.trip.rows.sharedmodality.AvailabilityNote
import nl.ns.framework.localization.content.R
import nl.ns.core.travelplanner.domain.model.Note
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.divider.NesDivider
import nl.ns.nessie.components.divider.NesDividerType
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * The shared modality trip row which gives details about the [TripRow] of a shared modality.
 * @param tripRow The [TripRow].
 * @param width The [Dp] width of the leg timeline information, unspecified by default.
 * @param interactions The [TripRowSharedModalityInteractions] to be tracked.
 */
@Composable
fun TripRowSharedModality(
    tripRow: TripRow,
    width: Dp = Dp.Unspecified,
    interactions: TripRowSharedModalityInteractions,
) {
    TripRowContent(
        width = width,
        legIcon = {
            with(tripRow.leg) {
                // Inside with, this is the leg itself, and the icon argument is null when the leg
                // has no shared modality.
                TripRowLegIcon(sharedModality?.planIcon, this)
            }
        },
        timeline = {
            TimelineSpacer(
                modifier = Modifier.fillMaxHeight(),
                primaryLeg = tripRow.leg.isPrimaryTravelMethod(),
                progress = tripRow.progress(),
                color = tripRow.lineColor(),
                disabled = tripRow.disabled,
            )
        },
        trailing = {
            NesDivider(
                type = NesDividerType.default,
                modifier = Modifier.padding(bottom = NesLayout.spacing3),
            )
            val product = tripRow.leg.product
            if (product != null) {
                // Product notes are grouped in nested lists; they are passed unflattened here but
                // flattened below for the availability lookup.
                LegacyProductNotes(notes = product.notes)
                // Flattening lets the lookup search every group, so the first availability note in
                // any group wins; with no such note, neither the spacer nor the note is drawn.
                getAvailabilityPredictionMessage(product.notes.flatten())?.let { predictionMessage ->
                    Spacer(Modifier.height(NesLayout.spacing2))
                    // Only the within-48-hours message is informational; the after-48-hours
                    // message is drawn with isInformational false, and tapping either opens the
                    // availability survey.
                    AvailabilityNote(
                        text = stringResource(predictionMessage),
                        isInformational = predictionMessage.isWithin48Hours(),
                        onClick = interactions::onSharedModalityAvailabilitySurveyClick,
                    )
                }
            }
            if (!tripRow.leg.hasOverrideColor) {
                // The location button is shown only for legs without an override colour.
                val clickLabel = stringResource(R.string.travel_planner_trip_detail_nearby_me_location_button_text)
                NesButton(
                    text = clickLabel,
                    modifier = Modifier.padding(top = NesLayout.spacing2),
                    enabled = true,
                    startIcon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_marker,
                    onClick = interactions::onSharedModalityClicked,
                )
            }
            NesDivider(
                type = NesDividerType.default,
                modifier = Modifier.padding(top = NesLayout.spacing3),
            )
        },
    )
}

/**
 * Returns the availability prediction message for the provided notes.
 * Null will be returned when no availability note is present.
 */
@StringRes
fun getAvailabilityPredictionMessage(notes: List<Note>): Int? {
    // Only the first matching note counts: with notes keyed BEFORE_48H then AFTER_48H, the result
    // is the within-48-hours string.
    return when (val note = notes.firstOrNull { it.isProductAvailabilityNote() }) {
        // An empty list or a list without an availability note yields null.
        null -> null
        else -> when (note.key) {
            "PRODUCT_BIKE_AVAILABILITY_AFTER_48H" -> R.string.planner_shared_modality_ov_bike_prediction_after_48_hours
            "PRODUCT_BIKE_AVAILABILITY_BEFORE_48H" -> R.string.planner_shared_modality_ov_bike_prediction_within_48_hours
            else -> null
        }
    }
}

/**
 * Keys must match exactly, including case.
 */
fun Note.isProductAvailabilityNote() = key == "PRODUCT_BIKE_AVAILABILITY_AFTER_48H" ||
    key == "PRODUCT_BIKE_AVAILABILITY_BEFORE_48H"

/**
 * This compares resource ids, so it only recognises the id that getAvailabilityPredictionMessage
 * returns for the BEFORE_48H key.
 */
private fun @receiver:StringRes Int.isWithin48Hours() =
    this == R.string.planner_shared_modality_ov_bike_prediction_within_48_hours

private val dummyTripRowSharedModalityInteractions = object : TripRowSharedModalityInteractions {
    override fun onSharedModalityClicked() = Unit
    override fun onSharedModalityAvailabilitySurveyClick() = Unit
}

@Preview(showBackground = true)
@Composable
fun SharedBikePreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun SharedScooterCanceledPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun SharedBikePredictionSoonPreview() {
    NesTheme {
    }
}

@Preview(showBackground = true)
@Composable
fun SharedBikePredictionPlusTwoDaysPreview() {
    NesTheme {
    }
}
