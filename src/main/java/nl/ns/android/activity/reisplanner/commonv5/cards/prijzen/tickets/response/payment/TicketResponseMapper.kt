package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment

import androidx.compose.runtime.internal.StabilityInferred

import hirondelle.date4j.DateTime

import nl.ns.android.mobiletickets.domain.DisplayNames
import nl.ns.android.mobiletickets.domain.Language
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.TicketValidityMessage
import nl.ns.android.mobiletickets.domain.TravelDate
import nl.ns.android.mobiletickets.domain.TravellerRole

@StabilityInferred(parameters = 1)
class TicketResponseMapper {
    /**
     * Produces one Ticket per response, in input order; an empty list gives an empty list. A
     * non-null orderShareUrl replaces every ticket's own shareUrl, and orderDetailsId is copied
     * onto every ticket.
     */
    fun map(list: List<TicketResponse>, orderDetailsId: String?, orderShareUrl: String?): List<Ticket> {
        val result = mutableListOf<Ticket>()

        list.forEach { t ->

            val ticket = Ticket(
                fromStationVerkorting = t.fromStationVerkorting,
                toStationVerkorting = t.toStationVerkorting,
                orderId = t.orderId,
                detailsId = orderDetailsId,
                ticketId = t.ticketId,
                documentNo = t.documentNo,
                initials = t.initials,
                lastName = t.lastName,
                intershopProductName = t.intershopProductName,
                displayNames = t.displayNames?.let {
                    // DisplayNames takes English first, then Dutch. TravellerRole below takes
                    // Dutch first, so keep each argument order as it is.
                    DisplayNames(
                        Language(it.en.productName), Language(it.nl.productName)
                    )
                },
                iconImage = t.iconImage,
                secutixMobilePDFLink = t.secutixMobilePDFLink,
                secutixTicketId = t.secutixTicketId,
                travelClass = t.travelClass,
                travelDate = t.travelDate?.let {
                    // Converts java.time to a date4j date-only value. Month is passed as its
                    // number 1–12, so March becomes 3. A null travelDate stays null.
                    TravelDate(
                        DateTime.forDateOnly(
                            it.year,
                            it.month.value,
                            it.dayOfMonth
                        )
                    )
                },
                shareUrl = orderShareUrl ?: t.shareUrl,
                barcodeBase64 = t.barcodeBase64,
                attachmentsNl = t.attachmentsNl,
                attachmentsEn = t.attachmentsEn,
                travellerRole = t.travellerRole?.let { TravellerRole(it.nl, it.en) },
                ticketValidityMessage = t.ticketValidityMessage?.let {
                    // Argument order is English, then Dutch, the same as DisplayNames.
                    TicketValidityMessage(it.en, it.nl)
                }
            )
            result.add(ticket)
        }
        return result
    }
}
