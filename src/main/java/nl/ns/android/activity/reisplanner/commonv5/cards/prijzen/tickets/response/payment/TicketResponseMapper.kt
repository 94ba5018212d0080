/*
 * Converts TicketResponse objects into domain Ticket objects, one per input and in input order.
 * Most fields pass straight through by position. Nullable nested parts (display names, travel
 * date, traveller role and validity message) are wrapped in domain types, or stay null when
 * absent. orderDetailsId and any order share URL are applied the same way to every ticket in the
 * call.
 */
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
     * An empty input list yields an empty result. A non-null orderShareUrl replaces each ticket's
     * own shareUrl for the whole batch; when it is null, each ticket keeps its own shareUrl.
     */
    fun map(list: List<TicketResponse>, orderDetailsId: String?, orderShareUrl: String?): List<Ticket> {
        val result = mutableListOf<Ticket>()

        list.forEach { t ->

            val ticket = Ticket(
                t.fromStationVerkorting,
                t.toStationVerkorting,
                t.orderId,
                orderDetailsId,
                t.ticketId,
                t.documentNo,
                t.initials,
                t.lastName,
                t.intershopProductName,
                t.displayNames?.let {
                    // DisplayNames takes the English Language first, then the Dutch one.
                    DisplayNames(
                        Language(it.en.productName), Language(it.nl.productName)
                    )
                },
                t.iconImage,
                t.secutixMobilePDFLink,
                t.secutixTicketId,
                t.travelClass,
                t.travelDate?.let {
                    // Converts the java.time date into a date-only date4j DateTime. month.value is
                    // 1-based, so March is passed as 3.
                    TravelDate(
                        DateTime.forDateOnly(
                            it.year,
                            it.month.value,
                            it.dayOfMonth
                        )
                    )
                },
                orderShareUrl ?: t.shareUrl,
                t.barcodeBase64,
                t.attachmentsNl,
                t.attachmentsEn,
                t.travellerRole?.let { TravellerRole(it.nl, it.en) },
                t.ticketValidityMessage?.let {
                    // This constructor takes English then Dutch, while TravellerRole just above
                    // takes Dutch then English. Keep each order when editing.
                    TicketValidityMessage(it.en, it.nl)
                }
            )
            result.add(ticket)
        }
        // A new list is returned each time, and the input list is never modified.
        return result
    }
}
