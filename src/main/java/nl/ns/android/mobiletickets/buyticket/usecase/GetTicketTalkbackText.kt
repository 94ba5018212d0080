/*
 * Builds the spoken accessibility description of a ticket basket as an ordered list of localized
 * strings plus an optional discount label. The caller passes in the supplement state, discount
 * type and proposition code, which are matched against fixed values.
 */
package nl.ns.android.mobiletickets.buyticket.usecase

import nl.ns.android.mobiletickets.domain.TicketProduct
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.ticket.domain.model.TicketBasket
import nl.ns.lib.buytickets.legacy.domain.model.TicketPrice
import nl.ns.lib.ticket.domain.model.TicketType
import nl.ns.lib.ticket.domain.model.TravelClass
import nl.ns.framework.localization.content.R as ContentR

class GetTicketTalkbackText {

    data class TalkBackInfo(
        val texts: List<ResString>,
        val discountName: ResString? = null
    )

    /**
     * Texts are added in a fixed reading order: adults, children, product type, travel class, then
     * at most one supplement.
     */
    operator fun invoke(
        ticketBasket: TicketBasket,
        isSupplementActivated: Boolean,
        discountType: String,
        propositionEticketCode: String?
    ): TalkBackInfo {
        val listToRead = mutableListOf<ResString>()
        /**
         * Plural resources pick their wording from the count, so zero adults or children still
         * yields an entry.
         */
        listToRead.add(
            ResString.PluralIdWithParams(
                R.plurals.ticket_reizigers,
                ticketBasket.numberOfAdults
            )
        )
        listToRead.add(
            ResString.PluralIdWithParams(
                R.plurals.ticket_kinderen,
                ticketBasket.numberOfChildren
            )
        )

        /**
         * Every ticket type other than Single is read as a day return.
         */
        if (ticketBasket.ticketType == TicketType.Single) {
            listToRead.add(ResString.ResId(TicketProduct.ENKELE_REIS.shortProductNameResource))
        } else {
            listToRead.add(ResString.ResId(TicketProduct.DAG_RETOUR.shortProductNameResource))
        }

        /**
         * Only the first product's class is read, and anything other than first class is read as
         * second class.
         */
        if (ticketBasket.travelClassOfFirstProduct == TravelClass.FIRST_CLASS) {
            listToRead.add(ResString.ResId(ContentR.string.global_first_class))
        } else {
            listToRead.add(ResString.ResId(ContentR.string.global_second_class))
        }

        /**
         * A supplement is spoken only when it is activated and the code matches one of the two
         * constants; any other code adds nothing.
         */
        if (isSupplementActivated) {
            if (propositionEticketCode == SUPPLEMENT_ICE) {
                listToRead.add(ResString.ResId(ContentR.string.tickets_checkout_options_section_include_supplement_ice))
            } else if (propositionEticketCode == SUPPLEMENT_ID) {
                listToRead.add(ResString.ResId(ContentR.string.tickets_checkout_options_section_include_supplement_icd))
            }
        }

        /**
         * Discount types are matched against three price options; an unmatched type gives an empty
         * string, so discountName is never null here despite its nullable type.
         */
        val discountName = when (discountType) {
            TicketPrice.PriceOption.JointJourney.discountType -> {
                ResString.ResId(ContentR.string.tickets_checkout_order_summary_joint_journey)
            }
            TicketPrice.PriceOption.EarlyBooking.discountType -> {
                ResString.ResId(ContentR.string.tickets_checkout_order_summary_early_booking)
            }
            TicketPrice.PriceOption.NsDeal.discountType -> {
                ResString.ResId(ContentR.string.tickets_checkout_order_summary_ns_price_time_deal)
            }
            else -> ResString.String("")
        }

        return TalkBackInfo(listToRead, discountName)
    }

    private companion object {
        @Deprecated("Use code from API")
        const val SUPPLEMENT_ICE = "toeslag-ice"
        @Deprecated("Use code from API")
        const val SUPPLEMENT_ID = "intercity-direct"
    }
}
