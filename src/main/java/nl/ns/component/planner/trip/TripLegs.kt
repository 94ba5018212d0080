/*
 * Turns a list of ModalityListItem entries into lazy list rows through the LazyListScope extension
 * tripLegs, picking one composable per item subtype and routing its clicks to a
 * TripLegsInteractions. A no-op interactions object is exposed for callers that need one but
 * handle no events. Private preview helpers build fixed item lists from test fixtures and render
 * them through the same tripLegs path inside a LazyColumn, so previews match real rendering. One
 * preview also provides a fixed clock and a redesign state, so step progress appears at a known
 * moment.
 */
package nl.ns.component.planner.trip

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.time.Clock
import nl.ns.component.common.compose.ProvideClock
import nl.ns.component.planner.analytics.ModalityCardClickEventType
import nl.ns.component.planner.trip.list.ModalityCard
import nl.ns.component.planner.trip.list.toViewData
import nl.ns.component.planner.trip.rows.arrival.redesign.TripRowAddressArrival
import nl.ns.component.planner.trip.rows.departure.redesign.TripRowAddressDeparture
import nl.ns.component.planner.trip.rows.message.redesign.AttentionMessage
import nl.ns.component.planner.trip.rows.transfer.redesign.TransferStep
import nl.ns.framework.nessiex.preview.PreviewAccessibility
import nl.ns.framework.nessiex.preview.PreviewDayNight
import nl.ns.core.travelplanner.domain.model.Leg
import nl.ns.core.travelplanner.domain.model.Message
import nl.ns.lib.tripdetails.domain.model.Action
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS
import nl.ns.lib.tripdetails.domain.model.TEST_ORIGIN
import nl.ns.lib.tripdetails.domain.model.TEST_STEP
import nl.ns.lib.tripdetails.domain.model.TravelType
import nl.ns.lib.tripdetails.domain.model.TEST_DESTINATION
import nl.ns.lib.tripdetails.domain.model.TEST_HIGHLIGHT
import nl.ns.lib.tripdetails.domain.model.TEST_MESSAGE
import nl.ns.lib.tripdetails.domain.model.TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION
import nl.ns.lib.tripdetails.domain.model.TripStatus
import nl.ns.lib.tripdetails.domain.model.modality.card.product.TEST_PRODUCT_INFO_ALTERNATIVE_BUS
import nl.ns.lib.tripdetails.domain.model.modality.step.StepMessage
import nl.ns.nessie.components.highlightbox.NesHighlightBox
import nl.ns.nessie.components.highlightbox.NesHighlightBoxType
import nl.ns.nessie.theme.NesTheme

/**
 * Every callback returns Unit, so clicks in previews or other callers of this object have no
 * effect.
 */
private val dummyInteractions: TripLegsInteractions =
    object : TripLegsInteractions {
        override fun onActionClicked(action: Action) = Unit

        override fun onLegArrivalClicked(arrivingLeg: Leg) = Unit

        override fun onLegDepartureClicked(departingLeg: Leg) = Unit

        override fun onLegTransferClicked(
            arrivingLeg: Leg,
            departingLeg: Leg,
        ) = Unit

        override fun onMessageClicked(message: Message) = Unit

        override fun onModalityCardClickAnalyticsEvent(
            type: ModalityCardClickEventType,
            travelType: TravelType,
            redesign: Boolean,
        ) = Unit

        override fun onSharedModalityAvailabilitySurveyClick() = Unit

        override fun onSharedModalityClicked(leg: Leg) = Unit

        override fun onProductInfoClicked(leg: Leg) = Unit
    }

/**
 * The getter hands out the same single private instance on each read rather than building a new
 * object.
 */
public val dummyTripLegsInteractions: TripLegsInteractions get() = dummyInteractions

/**
 * Emits lazy items in list order, one per entry, except Unknown entries, which add nothing;
 * startContentWidth is passed unchanged to the card, departure, arrival and step rows.
 */
public fun LazyListScope.tripLegs(
    items: List<ModalityListItem>,
    startContentWidth: Dp,
    tripLegsInteraction: TripLegsInteractions,
) {
    // The index is read only to spot the final entry, which decides the trailing spacer on a card.
    items.forEachIndexed { i, item ->
        when (item) {
            is ModalityListItem.ModalityCard ->
                item(key = "${item.origin.title}_${item.destination.title}") {
                    // The card's key joins the origin and destination titles, so cards in one list
                    // must differ in that pair, because lazy list keys have to be unique.
                    ModalityCard(
                        item.toViewData(),
                        tripLegsInteraction,
                        Modifier.animateItem(),
                        startContentWidth,
                    )

                    // The spacer sits inside the card's own lazy item, so it is added only when
                    // the card is the last entry; for [origin, card] lastIndex is 1 and the card
                    // at i = 1 gets it, while a following destination row removes it.
                    if (i == items.lastIndex) {
                        Spacer(modifier = Modifier.height(NesTheme.dimens.spacing_2))
                    }
                }

            is ModalityListItem.Origin ->
                item(key = "origin_${item.name}") {
                    // Departure and arrival rows are keyed by prefix plus name, so an origin and a
                    // destination with the same name still get distinct keys.
                    TripRowAddressDeparture(item, Modifier.animateItem(), startContentWidth)
                }

            is ModalityListItem.Destination ->
                item(key = "destination_${item.name}") {
                    TripRowAddressArrival(item, Modifier.animateItem(), startContentWidth)
                }

            is ModalityListItem.Step ->
                item(key = "step_${item.label}_${item.progress.start}") {
                    // The step key joins the label and the progress start; a null label, as in the
                    // step-message preview, is written into the key as the text "null", so two
                    // unlabelled steps with equal starts share a key.
                    TransferStep(
                        item,
                        Modifier.animateItem(),
                        startContentWidth,
                        tripLegsInteraction::onActionClicked,
                    )
                }

            is ModalityListItem.Message ->
                item {
                    // Message and highlight items get no explicit key, so their identity follows
                    // their position in the list rather than their content.
                    AttentionMessage(item, Modifier.animateItem(), tripLegsInteraction::onActionClicked)
                }

            is ModalityListItem.Highlight ->
                item {
                    // The when covers every Highlight.Type as an expression, so a new type will
                    // not compile until it is mapped here.
                    val type =
                        when (item.type) {
                            ModalityListItem.Highlight.Type.INFO -> NesHighlightBoxType.Info
                            ModalityListItem.Highlight.Type.OFFER -> NesHighlightBoxType.Offer
                            ModalityListItem.Highlight.Type.DEFAULT -> NesHighlightBoxType.Default
                        }
                    // The link forwards the highlight's action only when one is set; with a null
                    // action, tapping the link does nothing.
                    NesHighlightBox(
                        item.label,
                        item.linkText,
                        onLinkClick = {
                            item.action?.let(tripLegsInteraction::onActionClicked)
                        },
                        modifier =
                            Modifier
                                .padding(horizontal = NesTheme.dimens.spacing_4)
                                .fillMaxWidth()
                                .animateItem(),
                        type = type,
                    )
                }

            is ModalityListItem.Unknown -> Unit
        }
    }
}

/**
 * Wrapping in composed lets the background colour be resolved inside composition wherever the
 * modifier is applied.
 */
private fun Modifier.previewBackground(): Modifier =
    composed {
        background(defaultBackgroundColor())
    }

/**
 * Each public preview only wraps one private flow preview in NesTheme, so the theme values read by
 * tripLegs are available.
 */
@PreviewDayNight
@Composable
fun TripLegsPreview() {
    NesTheme { ModalityListFlowPreview() }
}

@PreviewDayNight
@Composable
fun TripLegsAffectedPreview() {
    NesTheme { ModalityListFlowAffectedPreview() }
}

@PreviewDayNight
@Composable
fun TripLegsCancelledPreview() {
    NesTheme { ModalityListFlowCanceledPreview() }
}

@PreviewDayNight
@Composable
fun TripLegsAlternativePreview() {
    NesTheme { ModalityListFlowAlternativePreview() }
}

@PreviewDayNight
@Composable
fun TripLegsStepsPreview() {
    NesTheme { StepsPreview() }
}

/**
 * Renders a fixed list of items as the trip legs do, for the flow previews above.
 */
@Composable
private fun TripLegsItemsPreview(items: List<ModalityListItem>) {
    // Uses the same padding and spacing as the step-message preview, with a fixed 60 dp start
    // width and the no-op interactions.
    LazyColumn(
        modifier = Modifier.previewBackground(),
        contentPadding = PaddingValues(NesTheme.dimens.spacing_4),
        verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
    ) {
        tripLegs(items = items, startContentWidth = 60.dp, tripLegsInteraction = dummyInteractions)
    }
}

/**
 * Order is origin, step, card, destination; since the card is not last, no trailing spacer is
 * drawn.
 */
@Composable
private fun ModalityListFlowPreview(card: ModalityListItem.ModalityCard = TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION) =
    TripLegsItemsPreview(listOf(TEST_ORIGIN, TEST_STEP, card, TEST_DESTINATION))

/**
 * Only the status differs from the default card, so the preview isolates how an affected trip
 * renders.
 */
@Composable
private fun ModalityListFlowAffectedPreview() =
    ModalityListFlowPreview(TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.AFFECTED_BY_CANCELLATION_OR_DELAY))

@Composable
private fun ModalityListFlowCanceledPreview() =
    ModalityListFlowPreview(TEST_MODALITY_CARD_TRAIN_STATION_TO_TRAIN_STATION.copy(status = TripStatus.CANCELLED))

/**
 * Starts from the address-to-address card and overrides type, status and product info together to
 * show alternative bus transport.
 */
@Composable
private fun ModalityListFlowAlternativePreview() =
    ModalityListFlowPreview(
        TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.copy(
            type = TravelType.BUS,
            status = TripStatus.ALTERNATIVE_TRANSPORT,
            productInfo = TEST_PRODUCT_INFO_ALTERNATIVE_BUS,
        ),
    )

/**
 * Places a message and a highlight between the step and the destination, exercising the keyless
 * item branches.
 */
@Composable
private fun StepsPreview() =
    TripLegsItemsPreview(listOf(TEST_ORIGIN, TEST_STEP, TEST_MESSAGE, TEST_HIGHLIGHT, TEST_DESTINATION))

/**
 * Builds its own list instead of using TripLegsItemsPreview, because it needs the redesign state
 * and a fixed clock around the LazyColumn.
 */
@PreviewDayNight
@Composable
fun TripLegsStepMessagePreview(startContentWidth: Dp = 60.dp) {
    NesTheme {
        ProvideTripRedesignState(state = DummyTripRedesignEnabledWithToggle) {
            val progress = TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS.progress
            // Fix the clock 20 minutes after the start so the steps show progress
            val startOfDefaultLine = progress.start.plusMinutes(20).toInstant()
            // The shortened progress is applied only to the origin and the two steps; the card at
            // the end keeps its own unmodified progress.
            val progressEnd = progress.end.minusDays(1)
            val previewProgress = progress.copy(end = progressEnd)
            // The clock uses the start's own zone, so a start of 10:00 yields a fixed reading of
            // 10:20 in that zone.
            ProvideClock(Clock.fixed(startOfDefaultLine, progress.start.zone)) {
                LazyColumn(
                    modifier = Modifier.previewBackground(),
                    contentPadding = PaddingValues(NesTheme.dimens.spacing_4),
                    verticalArrangement = Arrangement.spacedBy(NesTheme.dimens.spacing_4),
                ) {
                    // The card is the last entry here, so tripLegs adds the trailing spacer
                    // beneath it.
                    tripLegs(
                        items =
                            listOf(
                                TEST_ORIGIN.copy(progress = previewProgress),
                                TEST_STEP.copy(
                                    label = "Walk 800m.",
                                    messages =
                                        listOf(
                                            StepMessage(
                                                "Check in",
                                                StepMessage.HighlightType.OV_TRANSFER,
                                            ),
                                        ),
                                    progress = previewProgress,
                                ),
                                TEST_STEP.copy(
                                    label = null,
                                    duration = null,
                                    progress = previewProgress,
                                    messages =
                                        listOf(
                                            StepMessage(
                                                message = "Watch out for pickpockets.",
                                                StepMessage.HighlightType.ATTENTION,
                                            ),
                                        ),
                                ),
                                TEST_MODALITY_CARD_ADDRESS_TO_ADDRESS,
                            ),
                        startContentWidth = startContentWidth,
                        tripLegsInteraction = dummyInteractions,
                    )
                }
            }
        }
    }
}

@PreviewAccessibility
@Composable
fun TripLegsStepMessagePreviewAccessibility() {
    // Reuses the step-message preview with a 120 dp start width to check layout under
    // accessibility settings.
    TripLegsStepMessagePreview(startContentWidth = 120.dp)
}
