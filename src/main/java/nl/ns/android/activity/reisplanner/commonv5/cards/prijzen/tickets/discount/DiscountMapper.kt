/*
 * Turns a domain TicketPrice into the Discount that DiscountItem shows. It builds a localized
 * per-person price string, and builds Terms only when there is a first condition and a conditions
 * URL.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.discount

import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.ticket.domain.model.TicketPrice

import org.koin.core.component.KoinComponent

class DiscountMapper(private val currencyFormatter: CurrencyFormatter) : KoinComponent {
    private fun getPricePerAdultString(pricePerAdultInCents: Int, fullTariffPricePerAdult: Int): ResString.ResIdWithParams {
        var padding = fullTariffPricePerAdult.toString().length - pricePerAdultInCents.toString().length
        // Equal digit counts give 1; otherwise 2 is added to the difference. For example, a full
        // tariff of 1250 and a price of 875 give 4 minus 3 = 1, then 3.
        padding = if (padding == 0) {
            1
        } else {
            padding + 2
        }
        return ResString.ResIdWithParams(
            R.string.global_price_per_person,
            listOf(currencyFormatter.formatWithExtraSpace(pricePerAdultInCents, padding)),
        )
    }

    fun map(ticketPrice: TicketPrice, fullTariffPricePerAdult: Int): Discount =
        Discount(
            discountType = ticketPrice.discountType,
            pricePerAdult = getPricePerAdultString(ticketPrice.pricePerAdultInCents, fullTariffPricePerAdult),
            title = ticketPrice.displayName,
            description = ticketPrice.conditionsHeader,
            terms = ticketPrice.conditions.firstOrNull()?.takeIf { ticketPrice.conditionsUrl != null }
                ?.let { design -> Terms(design, ticketPrice.conditionsUrl!!) },
            isBestOption = ticketPrice.isBestOption,
        )
}
