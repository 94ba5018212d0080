/*
 * Maps a domain trip and ticket into a journey registration request. The nested Builder holds
 * both, plus two flags that default to false. Its setters return the same Builder for chaining,
 * and build() converts the ticket, legs and options.
 */
package nl.ns.lib.registerjourney.data.network.request

import java.time.format.DateTimeFormatter

import nl.ns.lib.registerjourney.domain.model.Leg
import nl.ns.lib.registerjourney.domain.model.Ticket
import nl.ns.lib.registerjourney.domain.model.Trip

class RegisterJourneyRequestBuilder {
    data class Builder(
        var trip: Trip,
        var ticket: Ticket,
        var sendConfirmationMail: Boolean = false,
        var includeBike: Boolean = false
    ) {
        fun includeBike(includeBike: Boolean): Builder = apply { this.includeBike = includeBike }
        fun sendConfirmationMail(sendConfirmationMail: Boolean): Builder =
            apply { this.sendConfirmationMail = sendConfirmationMail }

        /**
         * Reads the fields when called, so the flag setters must run first to take effect.
         */
        fun build(): RegisterJourneyRequest = RegisterJourneyRequest(
            sendConfirmationMail = sendConfirmationMail,
            ctxRecon = trip.ctxRecon,
            ticket = toTicketRequest(ticket),
            legs = toLegRequests(trip),
            options = createOptionRequests(includeBike)
        )

        /**
         * Individual tickets carry only a type, while OV cards also send their card number as a
         * string.
         */
        private fun toTicketRequest(ticket: Ticket): TicketRequest = when (ticket) {
            Ticket.IndividualTicket -> TicketRequest(type = TicketTypeRequest.INDIVIDUAL_TICKET)
            is Ticket.OvCard -> TicketRequest(
                type = TicketTypeRequest.OV_CHIPCARD,
                value = ticket.cardNumber.toString()
            )
        }

        /**
         * Keeps the legs in order and writes each departure time as an ISO-8601 UTC instant.
         */
        private fun toLegRequests(trip: Trip): List<LegRequest> {
            return trip.legs.map { leg: Leg ->
                LegRequest(
                    departureDateTime = leg.departureDateTime.format(DateTimeFormatter.ISO_INSTANT),
                    originUICCode = leg.originUICCode,
                    destinationUICCode = leg.destinationUICCode,
                    trainNumber = leg.trainNumber
                )
            }
        }

        /**
         * A seat option is always sent, and when includeBike is true the list becomes SEAT, then
         * BICYCLE.
         */
        private fun createOptionRequests(includeBike: Boolean): List<OptionRequest> {
            return mutableListOf(
                OptionRequest(OptionType.SEAT)
            ).apply {
                if (includeBike) add(OptionRequest(OptionType.BICYCLE))
            }
        }
    }
}
