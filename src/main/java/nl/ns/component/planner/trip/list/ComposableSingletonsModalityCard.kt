/*
 * Renders trip-list modality cards from fixed test fixtures, each turned into view data with
 * `toViewData()` and paired with `dummyTripLegsInteractions`. Variants `copy` a fixture and change
 * only its status, or its type, status and product info. They are then shown in a `Box` or a
 * scrolling `Column` on the preview background. Each `...WithClock` function fixes the clock 20
 * minutes after the address-to-address fixture's start and then calls its plain counterpart inside
 * `ProvideClock`. Output that depends on time therefore stays the same from run to run.
 */
package nl.ns.component.planner.trip.list

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import java.time.Clock

import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.trip.dummyTripLegsInteractions
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TEST_PRODUCT_INFO_ALTERNATIVE_BUS

@Composable
internal fun renderScrollableTrainStationCard() {
    // The vertical scroll lets a card taller than the viewport still be shown whole, and Top/Start
    // keeps it pinned to the top-left corner.
    Column(
        modifier = Modifier
            .withPreviewBackground()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ModalityCard(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.toViewData(),
            interaction = dummyTripLegsInteractions
        )
    }
}

@Composable
internal fun renderScrollableTrainStationCardWithClock() {
    val startTime = TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.progress.start
    // A fixed clock always reads the same instant in the start's zone: a start of 10:00 gives a
    // clock stuck at 10:20.
    val clock = Clock.fixed(startTime.plusMinutes(20).toInstant(), startTime.zone)
    // The fixed clock applies to everything composed inside this block, including the whole plain
    // render it calls.
    ProvideClock(clock) {
        renderScrollableTrainStationCard()
    }
}

@Composable
internal fun renderAlternativeBusCardWithClock() {
    val startTime = TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.progress.start
    // The same 20-minute offset from the address-to-address start applies here, even though this
    // card is a copy of that fixture.
    val clock = Clock.fixed(startTime.plusMinutes(20).toInstant(), startTime.zone)
    ProvideClock(clock) {
        renderAlternativeBusCard()
    }
}

@Composable
internal fun renderTrainStationCard() {
    Box(
        modifier = Modifier.withPreviewBackground(),
        contentAlignment = Alignment.TopStart,
    ) {
        ModalityCard(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.toViewData(),
            interaction = dummyTripLegsInteractions,
        )
    }
}

@Composable
internal fun renderCancelledCardWithClock() {
    val startTime = TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.progress.start
    // This clock is taken from the address-to-address fixture, while the cancelled card it wraps
    // uses the train-station fixture.
    val clock = Clock.fixed(startTime.plusMinutes(20).toInstant(), startTime.zone)
    ProvideClock(clock) {
        renderCancelledCard()
    }
}

@Composable
internal fun renderAffectedCardWithClock() {
    val startTime = TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.progress.start
    val clock = Clock.fixed(startTime.plusMinutes(20).toInstant(), startTime.zone)
    ProvideClock(clock) {
        renderAffectedCard()
    }
}

@Composable
internal fun renderAlternativeBusCard() {
    Box(
        modifier = Modifier.withPreviewBackground(),
        contentAlignment = Alignment.TopStart,
    ) {
        // `copy` keeps every other field of the address-to-address fixture and swaps in the bus
        // type, the alternative-transport status and the alternative-bus product info.
        ModalityCard(
            data = TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS
                .copy(
                    type = TravelType.BUS,
                    status = TripStatus.ALTERNATIVE_TRANSPORT,
                    productInfo = TEST_PRODUCT_INFO_ALTERNATIVE_BUS
                ).toViewData(),
            interaction = dummyTripLegsInteractions
        )
    }
}

@Composable
internal fun renderAddressCardWithClock() {
    val startTime = TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.progress.start
    val clock = Clock.fixed(startTime.plusMinutes(20).toInstant(), startTime.zone)
    ProvideClock(clock) {
        // Passes the address-to-address fixture unchanged, with no `copy` step.
        renderCardContent(TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS)
    }
}

@Composable
internal fun renderTrainStationCardWithClock() {
    val startTime = TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.progress.start
    val clock = Clock.fixed(startTime.plusMinutes(20).toInstant(), startTime.zone)
    ProvideClock(clock) {
        renderTrainStationCard()
    }
}

/**
 * A shared wrapper that shows any given card model the same way the other single-card renders do.
 */
@Composable
private fun renderCardContent(model: ModalityListItem.ModalityCard) {
    Box(
        modifier = Modifier.withPreviewBackground(),
        contentAlignment = Alignment.TopStart,
    ) {
        ModalityCard(
            data = model.toViewData(),
            interaction = dummyTripLegsInteractions
        )
    }
}

@Composable
internal fun renderCancelledCard() {
    Box(
        modifier = Modifier.withPreviewBackground(),
        contentAlignment = Alignment.TopStart,
    ) {
        // Only the status is changed to cancelled, so the route and times still come from the
        // train-station fixture.
        ModalityCard(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
                .copy(
                    status = TripStatus.CANCELLED,
                )
                .toViewData(),
            interaction = dummyTripLegsInteractions
        )
    }
}

@Composable
internal fun renderAffectedCard() {
    Box(
        modifier = Modifier.withPreviewBackground(),
        contentAlignment = Alignment.TopStart,
    ) {
        // As with the cancelled card, only the status differs, here set to affected by
        // cancellation or delay.
        ModalityCard(
            data = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
                .copy(
                    status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY,
                )
                .toViewData(),
            interaction = dummyTripLegsInteractions
        )
    }
}
