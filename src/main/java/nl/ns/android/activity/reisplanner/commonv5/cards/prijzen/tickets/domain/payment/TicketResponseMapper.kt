/*
 * Converts TicketResponse objects into mobiletickets Ticket objects, one per response and in the
 * same order. Most fields are copied straight across. Display names, traveller role and travel
 * date are rebuilt as domain types, and each stays null when its source is null. The order details
 * id comes from the caller, and returnDate is not carried over.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.payment

import hirondelle.date4j.DateTime

import nl.ns.android.mobiletickets.domain.DisplayNames
import nl.ns.android.mobiletickets.domain.Language
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.TravelDate
import nl.ns.android.mobiletickets.domain.TravellerRole

class TicketResponseMapper {

    /**
     * The orderDetailsId argument is applied to every ticket in the list, and
     * response.orderDetailsId is never read. With the default null, every ticket gets a null id.
     */
    fun map(
        list: List<TicketResponse>,
        orderDetailsId: String? = null
    ): List<Ticket> {
        // An empty input list gives an empty result. The travel date is rebuilt from year,
        // monthValue (1–12) and dayOfMonth through DateTime.forDateOnly, so it has no time part.
        return list.map { response ->
            Ticket(
                fromStationVerkorting = response.fromStationVerkorting,
                toStationVerkorting = response.toStationVerkorting,
                orderId = response.orderId,
                orderDetailsId = orderDetailsId,
                ticketId = response.ticketId,
                documentNo = response.documentNo,
                initials = response.initials,
                lastName = response.lastName,
                intershopProductName = response.intershopProductName,
                displayNames = response.displayNames?.let {
                    // Only productName is kept from each language entry.
                    DisplayNames(
                        en = Language(it.en.productName),
                        nl = Language(it.nl.productName)
                    )
                },
                iconImage = response.iconImage,
                secutixMobilePDFLink = response.secutixMobilePDFLink,
                secutixTicketId = response.secutixTicketId,
                travelClass = response.travelClass,
                travelDate = response.travelDate?.let { TravelDate(DateTime.forDateOnly(it.year, it.monthValue, it.dayOfMonth)) },
                shareUrl = response.shareUrl,
                barcodeBase64 = response.barcodeBase64,
                attachmentsNl = response.attachmentsNl,
                attachmentsEn = response.attachmentsEn,
                travellerRole = response.travellerRole?.let {
                    // The nl and en values pass through unchanged.
                    TravellerRole(nl = it.nl, en = it.en)
                },
            )
        }
    }
}
