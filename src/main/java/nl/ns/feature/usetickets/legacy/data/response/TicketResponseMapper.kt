/*
 * Converts legacy ticket responses into domain Ticket objects, one per response and in the same
 * order. Most fields pass through unchanged, while display names, travel date, traveller role and
 * validity message are rebuilt as domain types. Order-level values supplied by the caller are
 * copied onto every ticket.
 */
package nl.ns.feature.usetickets.legacy.data.response

import hirondelle.date4j.DateTime
import nl.ns.android.mobiletickets.domain.DisplayNames
import nl.ns.android.mobiletickets.domain.Language
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.model.TicketValidityMessage
import nl.ns.lib.usetickets.legacy.domain.model.TravelDate
import nl.ns.lib.usetickets.legacy.domain.model.TravellerRole

class TicketResponseMapper {

    /**
     * orderDetailsId is set on each ticket as given, null included, and a non-null orderShareUrl
     * replaces every response's own shareUrl.
     */
    fun map(list: List<TicketResponse>, orderDetailsId: String?, orderShareUrl: String?): List<Ticket> {
        // Arguments are positional, so their order must follow Ticket's constructor. Traveller
        // role receives nl before en, while the validity message receives en before nl.
        return list.map { response ->
            Ticket(
                response.fromStationVerkorting,
                response.toStationVerkorting,
                response.orderId,
                orderDetailsId,
                response.ticketId,
                response.documentNo,
                response.initials,
                response.lastName,
                response.intershopProductName,
                response.displayNames?.run {
                    // Only the product name of each language is kept.
                    DisplayNames(
                        en = Language(productName = en.productName),
                        nl = Language(productName = nl.productName)
                    )
                },
                response.iconImage,
                response.secutixMobilePDFLink,
                response.secutixTicketId,
                response.travelClass,
                response.travelDate?.run {
                    // Rebuilds the java.time date as a date4j date-only value; month.value is
                    // one-based, so March is passed as 3.
                    TravelDate(
                        DateTime.forDateOnly(year, month.value, dayOfMonth)
                    )
                },
                orderShareUrl ?: response.shareUrl,
                response.barcodeBase64,
                response.attachmentsNl,
                response.attachmentsEn,
                response.travellerRole?.run { TravellerRole(nl, en) },
                response.ticketValidityMessage?.run { TicketValidityMessage(en, nl) },
            )
        }
    }
}
