/*
 * Keeps ticket cards in the dynamic widget list in step with the tickets: when there are tickets
 * it tries to add a card, and when there are none it removes every ticket widget.
 */
package nl.ns.component.widgets.configuration

import java.util.UUID
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.widgets.domain.WidgetType

object TicketCardHelper {

    fun insertOrRemoveTicketCard(
        widgetConfigurationRepository: WidgetConfigurationRepository,
        tickets: List<Ticket>,
    ) {
        if (tickets.isNotEmpty()) {
            insertTicketCard(widgetConfigurationRepository)
        } else {
            widgetConfigurationRepository.removeWidgetType(
                WidgetType.TICKET,
                WidgetConfigurationRepository.DYNAMIC_WIDGETS
            )
        }
    }

    fun insertTicketCard(widgetConfigurationRepository: WidgetConfigurationRepository) {
        // Each call makes a fresh random UUID, so repeated calls add separate cards for as long as
        // the limit allows.
        val ticketCard = WidgetConfiguration(
            WidgetType.TICKET,
            UUID.randomUUID().toString(),
            WidgetType.TICKET.itemId
        )
        if (widgetConfigurationRepository.isNotMaximumReached(
                ticketCard,
                WidgetConfigurationRepository.DYNAMIC_WIDGETS
            )
        ) {
            // The limit was already checked, but the catch still swallows a rejection, so a full
            // list stays unchanged without an error.
            try {
                widgetConfigurationRepository.persistWidget(
                    widgetConfiguration = ticketCard,
                    cardNumberOrDynamic = WidgetConfigurationRepository.DYNAMIC_WIDGETS
                )
            } catch (_: MaximumWidgetsReachedException) {
            }
        }
    }
}
