/*
 * Wraps each modality card in a trip's leg list as a parcelable view item that knows how to render
 * itself. Each subclass carries the same card data and list position, and its Content call turns
 * them into one trip row composable. That row gets a state computed from the card's position and
 * the past-trip time window, plus click handling routed to the shared TripLegsInteractions.
 * Message also carries a CardMessage, which picks one of two row types or draws nothing.
 */
package nl.ns.component.planner.trip.list

import android.os.Parcelable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlinx.parcelize.Parcelize
import nl.ns.component.planner.analytics.ModalityCardClickEventType
import nl.ns.component.planner.trip.TripLegsInteractions
import nl.ns.component.planner.trip.rows.arrival.redesign.TripRowModalityArrival
import nl.ns.component.planner.trip.rows.departure.redesign.TripRowModalityDeparture
import nl.ns.component.planner.trip.rows.message.redesign.trip.TripRowHighlight
import nl.ns.component.planner.trip.rows.message.redesign.trip.TripRowMessage
import nl.ns.component.planner.trip.rows.product.redesign.TripRowProductInfo
import nl.ns.lib.tripdetails.domain.model.ModalityListItem
import nl.ns.lib.tripdetails.domain.model.modality.card.CardMessage
import nl.ns.nessie.fundamentals.NesLayout
import nl.ns.nessie.theme.NesTheme

/**
 * Being sealed, the subclasses here are the only kinds a when over this type must handle, and
 * Parcelable lets a list of them be saved and restored as UI state.
 */
sealed class ModalityCardItemViewData : Parcelable {
    internal abstract val data: ModalityListItem.ModalityCard
    /**
     * Passed with pastTripTimeWindow to calculateVisibleState, so the same card at a different
     * position can render a different state.
     */
    internal abstract val index: Int

    /**
     * Callers supply the past-trip window, the end spacing and the interaction sink; each subclass
     * decides which row to draw and what the click reports.
     */
    @Composable
    internal abstract fun Content(
        pastTripTimeWindow: Int,
        contentEndSpacing: Dp,
        interaction: TripLegsInteractions,
    )

    @Parcelize
    data class Departure(
        override val data: ModalityListItem.ModalityCard,
        override val index: Int,
    ) : ModalityCardItemViewData() {
        @Composable
        override fun Content(
            pastTripTimeWindow: Int,
            contentEndSpacing: Dp,
            interaction: TripLegsInteractions,
        ) {
            // The click handler first logs a STATION_OR_STOP analytics event with redesign set to
            // true, then forwards the action, so the event is recorded even if handling the action
            // leaves the screen.
            TripRowModalityDeparture(
                data = data,
                cutterLinePosition = data.calculateVisibleState(index, pastTripTimeWindow),
                modifier = Modifier
                    .padding(top = NesLayout.spacing1),
                contentEndSpacing = contentEndSpacing,
                onClick = { action ->
                    interaction.onModalityCardClickAnalyticsEvent(
                        type = ModalityCardClickEventType.STATION_OR_STOP,
                        travelType = data.type,
                        redesign = true,
                    )

                    interaction.onActionClicked(action)
                },
            )
        }
    }

    @Parcelize
    data class Arrival(
        override val data: ModalityListItem.ModalityCard,
        override val index: Int,
    ) : ModalityCardItemViewData() {
        @Composable
        override fun Content(
            pastTripTimeWindow: Int,
            contentEndSpacing: Dp,
            interaction: TripLegsInteractions,
        ) {
            // Unlike Departure, a click here only forwards the action and logs no analytics event;
            // the row takes bottom rather than top padding.
            TripRowModalityArrival(
                data = data,
                progress = data.calculateVisibleState(index, pastTripTimeWindow),
                modifier = Modifier
                    .padding(bottom = NesTheme.dimens.spacing_2),
                contentEndSpacing = contentEndSpacing,
                onClick = interaction::onActionClicked,
            )
        }
    }

    @Parcelize
    data class ProductInfo(
        override val data: ModalityListItem.ModalityCard,
        override val index: Int,
    ) : ModalityCardItemViewData() {
        @Composable
        override fun Content(
            pastTripTimeWindow: Int,
            contentEndSpacing: Dp,
            interaction: TripLegsInteractions,
        ) {
            // This row gets no extra padding and forwards clicks directly.
            TripRowProductInfo(
                data = data,
                onClick = interaction::onActionClicked,
                progress = data.calculateVisibleState(index, pastTripTimeWindow),
                contentEndSpacing = contentEndSpacing,
            )
        }
    }

    /**
     * message is private and decides which row Content renders; data and index still drive the
     * computed state and the type and status shown.
     */
    @Parcelize
    data class Message(
        private val message: CardMessage,
        override val data: ModalityListItem.ModalityCard,
        override val index: Int,
    ) : ModalityCardItemViewData() {
        @Composable
        override fun Content(
            pastTripTimeWindow: Int,
            contentEndSpacing: Dp,
            interaction: TripLegsInteractions,
        ) {
            // Computed once before the when so both message rows get the same value.
            val progress = data.calculateVisibleState(index, pastTripTimeWindow)
            when (message) {
                is CardMessage.Highlight -> TripRowHighlight(
                    highlight = message,
                    contentEndSpacing = progress,
                    type = data.type,
                    status = data.status,
                    contentWidth = contentEndSpacing,
                )

                is CardMessage.Message -> TripRowMessage(
                    message = message,
                    progress = progress,
                    type = data.type,
                    status = data.status,
                    timeBoxWidth = contentEndSpacing,
                    onClick = interaction::onActionClicked,
                )

                // The when matches on the message's subtype; an Unknown message is skipped, so the
                // item adds nothing to the list.
                CardMessage.Unknown -> {
                    // Unknown messages are not shown
                }
            }
        }
    }
}
