/*
 * Draws a modality card as a padded column of item views inside a trip card, and maps travel types
 * to accent colors. Every item gets the list size, the gap and the interaction handler, so it can
 * place itself within the list the mapper builds.
 */
package nl.ns.component.planner.trip.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import nl.ns.component.planner.trip.TripLegsInteractions
import nl.ns.component.planner.trip.list.item.TripCard
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.nessie.components.chip.NesJourneyPillModality
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme
import nl.ns.nessie.theme.NesTokens

@Composable
fun ModalityCard(
    data: List<ModalityCardItemViewData>,
    interaction: TripLegsInteractions,
    modifier: Modifier = Modifier,
    gap: Dp = Dp.Unspecified,
) {
    TripCard(
        modifier = modifier,
        content = {
            Column(modifier = Modifier.padding(end = NesLayout.spacing4)) {
                // Every item receives the same count, the list size, which together with its own
                // index tells it where it sits; a card with two messages gives 5.
                val count = data.size
                data.forEach {
                    it.Content(count, gap, interaction)
                }
            }
        },
    )
}

@Composable
fun TravelType.toAccentColor(): Color {
    // Train kinds and OV_FIETS share the train color, public transport shares the OV color, and
    // own bike and car share the own color, while each shared type and UNSUPPORTED gets its own
    // token; the when has no else, so a new TravelType fails to compile until it is mapped here.
    return when (this) {
        TravelType.TRAIN_FAST, TravelType.TRAIN_SLOW, TravelType.OV_FIETS -> NesJourneyPillModality.Train.colors.backgroundColor()
        TravelType.BUS, TravelType.METRO, TravelType.TAXI, TravelType.TRAM, TravelType.FERRY -> NesJourneyPillModality.OV.colors.backgroundColor()
        TravelType.BIKE, TravelType.CAR -> NesJourneyPillModality.Own.colors.backgroundColor()
        TravelType.SHARED_BIKE -> NesTokens.applied.modalityColorDott
        TravelType.SHARED_CAR -> NesTokens.applied.modalityColorSharedCar
        TravelType.SHARED_SCOOTER -> NesTokens.applied.modalityColorCheck
        TravelType.UNSUPPORTED -> {
            NesTokens.applied.modalityColorNsBackground
        }
    }
}

/**
 * composed reads the token color during composition, under the enclosing theme.
 */
fun Modifier.withPreviewBackground(): Modifier = composed {
    background(NesTokens.colors.contentBackgroundBase)
}

@PreviewDayNight
@Composable
fun ModalityCardAffectedPreview() {
    NesTheme {
        renderAffectedCard()
    }
}

@PreviewDayNight
@Composable
fun ModalityCardTrainStationToTrainStationPreview() {
    NesTheme {
        renderScrollableTrainStationCard()
    }
}

@PreviewDayNight
@Composable
fun ModalityCardAddressToAddressPreview() {
    NesTheme {
        renderAddressCardWithClock()
    }
}

@PreviewDayNight
@Composable
fun ModalityCardAlternativePreview() {
    NesTheme {
        renderAlternativeBusCardWithClock()
    }
}

@PreviewAccessibility
@Composable
fun ModalityCardPreviewAccessibility() {
    NesTheme {
        renderTrainStationCard()
    }
}

@PreviewDayNight
@Composable
fun ModalityCardCancelledPreview() {
    NesTheme {
        renderCancelledCard()
    }
}
