/*
 * Turns a card status network response into the CardStatus model. The status string becomes a
 * CicoStatus, and the date and last location are joined into one readable line. The balance is
 * kept in cents as an Int and also formatted through the injected CurrencyFormatter. transform is
 * the single public entry point and calls the three private helpers; the formatter is the only
 * state.
 */
package nl.ns.component.widgets.mijnns.legacy.checkedin

import hirondelle.date4j.DateTime

import java.util.Locale

import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.framework.authentication.network.response.auth.CardStatusResponse
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus

internal class CardStatusMapper(private val currencyFormatter: CurrencyFormatter) {

    private fun toCicoStatus(status: String?): CicoStatus {
        // Matching ignores case, using the default locale, so "checkin" gives CHECKIN; a null
        // status or any other string gives UNKNOWN.
        return when (status?.uppercase(Locale.getDefault())) {
            "CHECKIN" -> CicoStatus.CHECKIN
            "CHECKOUT" -> CicoStatus.CHECKOUT
            else -> CicoStatus.UNKNOWN
        }
    }

    private fun formatLocation(date: DateTime?, location: String?): String {
        // The date is formatted in the default locale; a null date gives a null string instead of
        // an error.
        val dateTimeString: String? = date?.format("WWW D MMM hh:mm", Locale.getDefault())

        // The result depends on which parts are present: both give "date, location", only one
        // gives that part alone, and neither gives an empty string.
        return when {
            (dateTimeString != null && location != null) -> {
                "$dateTimeString, $location"
            }

            (dateTimeString == null && location != null) -> {
                "$location"
            }

            (dateTimeString != null && location == null) -> {
                "$dateTimeString"
            }

            else -> ""
        }
    }

    private fun formatBalance(balance: Long?): String? {
        // The Long is narrowed with toInt before formatting; a null balance stays null and is not
        // formatted.
        return balance?.let { currencyFormatter.format(it.toInt()) }
    }


    fun transform(cardStatusResponse: CardStatusResponse): CardStatus {
        return CardStatus(
            status = toCicoStatus(cardStatusResponse.status),
            actionDateTime = cardStatusResponse.date,
            earlierEvent = cardStatusResponse.lastLocation,
            earlierEventReadable = formatLocation(
                date = cardStatusResponse.date,
                location = cardStatusResponse.lastLocation
            ),
            operator = cardStatusResponse.operator,
            pasType = cardStatusResponse.type,
            balanceInCents = cardStatusResponse.balance?.toInt(),
            balanceFormatted = formatBalance(cardStatusResponse.balance)
        )
    }
}
