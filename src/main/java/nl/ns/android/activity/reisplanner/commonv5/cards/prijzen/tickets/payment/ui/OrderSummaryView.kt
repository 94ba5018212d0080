/*
 * Renders a read-only order summary for a ticket basket. update maps the basket through
 * OrderSummaryMapper to get the trip, validity, route and traveller texts. It builds the
 * extra-products text itself with formatSimpleProducts, which groups those products under coloured
 * date headings made by formatDate. A section is switched to visible only when its data is
 * present, and update never hides a section again.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlin.jvm.JvmOverloads

import nl.ns.android.util.reisinfo.StationsUtil
import nl.ns.component.common.extensions.capitalizeFirstChar
import nl.ns.feature.tickets.mapper.OrderSummaryMapper
import nl.ns.lib.ticket.domain.model.TicketBasket
import nl.ns.nessie.components.R
import nl.ns.spaghetti.databinding.ViewOrderSummaryBinding

@SuppressLint("SetTextI18n")
@StabilityInferred(parameters = 0)
class OrderSummaryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val binding = ViewOrderSummaryBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Turns station UIC codes into display names for the mapper; an unknown code gives null
     * instead of a failure.
     */
    private val orderSummaryMapper: OrderSummaryMapper = OrderSummaryMapper(context) { uicCode ->
        StationsUtil.getStationByUicCode(uicCode)
            .map { it.toString() }
            .orElse(null)
    }

    /**
     * Uses the default locale, so a date comes out as a weekday, a two-digit day and a month name,
     * with the first letter then capitalised.
     */
    private fun formatDate(dateTime: LocalDate): String {
        val formatter = DateTimeFormatter.ofPattern(DATE_TIME_PATTERN)
        return formatter.format(dateTime).capitalizeFirstChar()
    }

    private fun formatSimpleProducts(basket: TicketBasket): CharSequence {
        val sb = SpannableStringBuilder()
        // Seeded with the trip product's date, so simple products on that same day are listed
        // without repeating the heading that tripProductHeader already shows.
        var previousSimpleProductDate = basket.tripProducts.firstOrNull()?.travelDate

        // Duplicates are found by joining the ticket code and both station codes, so products with
        // the same ticket and route collapse into the first one.
        val simpleProducts = basket.simpleProducts.distinctBy { it.eticketCode + it.fromStationUicCode + it.toStationUicCode }

        simpleProducts.forEach {
            // A heading is written whenever the date differs from the previous product's date. A
            // blank line goes before it unless nothing came before, which happens only when there
            // is no trip product and this is the first item.
            if (previousSimpleProductDate != it.travelDate) {
                if (previousSimpleProductDate != null) {
                    sb.append("\n")
                }
                previousSimpleProductDate = it.travelDate
                val formattedDate = formatDate(it.travelDate)
                sb
                    .append(formattedDate + "\n")
                    .setHelpTextColorSpan(formattedDate)
            }
            // Products that apply to zero travellers get no line; otherwise a line reads like "2×
            // title" for two travellers.
            val numberOfTravellers = it.getNumberOfTravellers(basket.numberOfAdults, basket.numberOfChildren)
            if (numberOfTravellers > 0) {
                sb.append("$numberOfTravellers× ${it.productTitle}\n")
            }
        }
        return sb
    }

    /**
     * Colours only the first occurrence of text in the builder with the form help-text colour; a
     * null text adds no span.
     */
    private fun SpannableStringBuilder.setHelpTextColorSpan(text: String?) {
        if (text != null) setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, R.color.FormHelptext)),
            indexOf(text),
            indexOf(text) + text.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )
    }

    fun update(basket: TicketBasket) = binding.run {
        val summary = orderSummaryMapper.map(basket)
        val simpleProducts = formatSimpleProducts(basket)

        summary.tripProductSection?.let {
            tripProductHeader.isVisible = true
            tripProductHeader.text = formatDate(it.travelDate)

            // When no simple products follow, a trailing newline adds spacing below the trip
            // block.
            val product = it.product + if (simpleProducts.isBlank()) "\n" else ""

            tripProductBody.apply {
                isVisible = true
                text = product
            }
        }

        if (simpleProducts.isNotBlank()) {
            simpleProductBody.apply {
                isVisible = true
                text = simpleProducts
            }
        }

        summary.travelRightValidityMessage?.let {
            travelRightValidityHeader.isVisible = true
            travelRightValidityBody.isVisible = true
            travelRightValidityHeader.text = it.label
            travelRightValidityBody.text = it.value
        }

        summary.routeSection?.let {
            routeHeader.isVisible = true
            routeBody.isVisible = true
            routeBody.text = "$it\n"
        }

        // The travellers text is set on every call, while the other sections are set only when
        // their data exists.
        travellersBody.text = summary.travellersSection
    }

    private companion object {
        const val DATE_TIME_PATTERN = "EEEE dd MMMM"
    }
}
