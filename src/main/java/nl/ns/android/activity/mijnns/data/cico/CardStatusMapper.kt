/*
 * Turns a raw card status response into the CardStatus model used by the app. The status text
 * becomes an enum, the date and last location are joined into one readable line, and the balance
 * is both narrowed to cents and formatted through the injected CurrencyFormatter. Only transform
 * is public; it calls each private helper once per response.
 */
package nl.ns.android.activity.mijnns.data.cico

import androidx.compose.runtime.internal.StabilityInferred
import hirondelle.date4j.DateTime
import java.util.Locale
import nl.ns.component.common.util.formatting.CurrencyFormatter
import nl.ns.lib.authentication.data.network.response.auth.CardStatusResponse
import nl.ns.lib.mijnns.cico.CardStatus
import nl.ns.lib.mijnns.cico.CicoStatus

@StabilityInferred(parameters = 0)
internal class CardStatusMapper(
    private val currencyFormatter: CurrencyFormatter
) {
    /**
     * Matching ignores case under the default locale, so "checkin" and "CheckIn" both give
     * CHECKIN, while null or any other text gives UNKNOWN.
     */
    private fun cardStatusToEnum(status: String?): CicoStatus = when (status?.uppercase(Locale.getDefault())) {
        "CHECKIN" -> CicoStatus.CHECKIN
        "CHECKOUT" -> CicoStatus.CHECKOUT
        else -> CicoStatus.UNKNOWN
    }

    /**
     * Missing parts are dropped rather than shown blank: a date and "Utrecht" give "<date>,
     * Utrecht", either one alone gives just that part, and neither gives an empty string.
     */
    private fun dateAndLastLocation(date: DateTime?, lastLocation: String?): String {
        val formattedDate = date?.format("WWW D MMM hh:mm", Locale.getDefault())
        return when {
            formattedDate != null && lastLocation != null -> "$formattedDate, $lastLocation"
            formattedDate == null && lastLocation != null -> lastLocation
            formattedDate != null && lastLocation == null -> formattedDate
            else -> ""
        }
    }

    /**
     * A null balance stays null; otherwise the Long is narrowed to Int before formatting, as
     * balanceInCents is.
     */
    private fun formatBalance(balance: Long?): String? =
        balance?.let { currencyFormatter.format(it.toInt()) }


    fun transform(cardStatusResponse: CardStatusResponse) =
        CardStatus(
            status = cardStatusToEnum(cardStatusResponse.status),
            actionDateTime = cardStatusResponse.date,
            earlierEvent = cardStatusResponse.lastLocation,
            earlierEventReadable = dateAndLastLocation(cardStatusResponse.date, cardStatusResponse.lastLocation),
            operator = cardStatusResponse.operator,
            pasType = cardStatusResponse.type,
            balanceInCents = cardStatusResponse.balance?.toInt(),
            balanceFormatted = formatBalance(cardStatusResponse.balance)
        )
}
