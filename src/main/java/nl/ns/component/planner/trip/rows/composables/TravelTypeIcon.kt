/*
 * Draws a trip leg's modality badge with an optional duration label centred beneath it. The badge
 * takes its background from the trip status and travel type, its tint from the same pair, and its
 * drawable from the type alone. Cancelled or delayed trips get the cancelled background and a
 * subtle tint whatever the type, while normal and alternative-transport trips use the type's
 * accent colour. The preview shows every type in normal status plus one delayed bike.
 */
package nl.ns.component.planner.trip.rows.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import nl.ns.component.planner.trip.list.toAccentColor
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.tripdetails.domain.model.TravelType.*
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.nessie.components.chip.NesJourneyModalityOVSubtype
import nl.ns.nessie.components.chip.NesJourneyModalityOwnSubtype
import nl.ns.nessie.components.chip.NesJourneyModalitySharedSubtype
import nl.ns.nessie.components.chip.NesJourneyModalityTrainSubtype
import nl.ns.nessie.components.chip.NesJourneyPillModality
import nl.ns.nessie.components.image.NesIcon
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.icons.NesIconType
import nl.ns.nessie.icons.R
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesText

@Composable
fun TravelTypeIcon(modifier: Modifier = Modifier, type: TravelType, duration: String, status: TripStatus) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(NesLayout.spacing1), horizontalAlignment = Alignment.CenterHorizontally) {
        TravelTypeBadge(type = type, status = status)
        // A blank duration adds no text child, so the column holds only the badge and spacedBy
        // inserts no gap.
        if (duration.isNotBlank()) {
            NesText(
                text = duration,
                style = NesTokens.typography.labelSM,
                textAlign = TextAlign.Center,
                color = NesTokens.colors.contentTextSubtle,
                modifier = Modifier.semantics { contentDescription = duration },
            )
        }
    }
}

@Composable
@PreviewDayNight
fun TripRowIconsPreview() {
    NesTheme {
        TravelType.entries.forEach {
            Column(verticalArrangement = Arrangement.spacedBy(NesLayout.spacing2)) {
                TravelTypeIcon(type = it, duration = "5 min", status = TripStatus.NORMAL)
            }
        }

        // This call covers the disrupted path, where the cancelled background and subtle tint
        // replace the bike's own colours.
        TravelTypeIcon(type = TravelType.BIKE, duration = "5 min", status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY)
    }
}

@Composable
private fun TravelTypeBadge(type: TravelType, status: TripStatus) {
    // Modifier order matters: the background fills the 32dp-high box, and the padding applied
    // after the height insets the icon 6dp on each side, leaving it 20dp tall.
    NesIcon(
        modifier = Modifier
            .background(color = getPillColor(type, status), shape = RoundedCornerShape(6.dp))
            .height(32.dp)
            .padding(6.dp),
        resId = type.toNesIcon(),
        type = NesIconType.CroppedDetail,
        tint = tintNesColor(type, status),
    )
}

@Composable
private fun getPillColor(type: TravelType, status: TripStatus) = when (status) {
    // An unsupported status always gets the NS background, but tintNesColor still picks the tint
    // by type, so a TRAIN_FAST leg here gets the NS background with the train content colour.
    TripStatus.UNSUPPORTED -> NesTokens.applied.modalityColorNsBackground
    TripStatus.CANCELLED, TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY -> NesTokens.applied.modalityColorCancelledBackground
    // These when blocks have no else branch, so a new TripStatus value will not compile until it
    // is mapped here and in tintNesColor.
    TripStatus.NORMAL, TripStatus.ALTERNATIVE_TRANSPORT -> type.toAccentColor()
}

@Composable
private fun tintNesColor(type: TravelType, status: TripStatus) = when (status) {
    TripStatus.CANCELLED, TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY -> NesTokens.colors.contentTextSubtle
    TripStatus.NORMAL, TripStatus.ALTERNATIVE_TRANSPORT, TripStatus.UNSUPPORTED -> when (type) {
        BIKE, CAR -> NesJourneyPillModality.Own.colors.contentColor()
        BUS, SHARED_CAR, SHARED_BIKE, SHARED_SCOOTER, TRAM, FERRY, TAXI, METRO -> NesJourneyPillModality.OV.colors.contentColor()
        // OV_FIETS takes the train content colour even though its icon comes from the shared
        // subtype.
        OV_FIETS, TRAIN_FAST, TRAIN_SLOW -> NesJourneyPillModality.Train.colors.contentColor()
        UNSUPPORTED -> NesTokens.applied.modalityColorNsText
    }
}

// Unsupported travel types fall back to a question mark icon
@Composable
private fun TravelType.toNesIcon() = when (this) {
    TRAIN_FAST -> NesJourneyModalityTrainSubtype.Intercity.icon
    TRAIN_SLOW -> NesJourneyModalityTrainSubtype.Sprinter.icon
    OV_FIETS -> NesJourneyModalitySharedSubtype.OVFiets.icon
    BIKE -> NesJourneyModalityOwnSubtype.Bike.icon
    SHARED_BIKE -> NesJourneyModalitySharedSubtype.Dott.icon
    SHARED_SCOOTER -> NesJourneyModalitySharedSubtype.Check.icon
    CAR -> NesJourneyModalityOwnSubtype.Car.icon
    SHARED_CAR -> NesJourneyModalitySharedSubtype.Car.icon
    TAXI -> NesJourneyModalityOVSubtype.Taxi.icon
    TRAM -> NesJourneyModalityOVSubtype.Tram.icon
    BUS -> NesJourneyModalityOVSubtype.Bus.icon
    FERRY -> NesJourneyModalityOVSubtype.Ferry.icon
    METRO -> NesJourneyModalityOVSubtype.Metro.icon
    // The null from this branch is replaced in the let below, so the function always returns a
    // drawable id for NesIcon.
    UNSUPPORTED -> null
}.let { it ?: R.drawable.ic_nes_cropped_question }
