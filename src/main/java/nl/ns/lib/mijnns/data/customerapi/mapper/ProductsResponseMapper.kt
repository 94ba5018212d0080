/*
 * Turns deserialized customer-API product responses into domain Product values. The instance
 * method map(product) drives the work: it parses the start date and any end date with mapDate, and
 * it delegates each enum and the price to the companion extension functions. Price conversion in
 * turn maps its period. Missing duration or frequency becomes UNKNOWN, while a missing end date or
 * price stays null. No state is held.
 */
package nl.ns.lib.mijnns.data.customerapi.mapper

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import nl.ns.lib.mijnns.data.customerapi.model.ContractDurationResponse
import nl.ns.lib.mijnns.data.customerapi.model.PaymentFrequencyResponse
import nl.ns.lib.mijnns.data.customerapi.model.PeriodResponse
import nl.ns.lib.mijnns.data.customerapi.model.PriceResponse
import nl.ns.lib.mijnns.data.customerapi.model.ProductResponse
import nl.ns.lib.mijnns.product.model.ContractDuration
import nl.ns.lib.mijnns.product.model.PaymentFrequency
import nl.ns.lib.mijnns.product.model.PaymentPeriod
import nl.ns.lib.mijnns.product.model.Price
import nl.ns.lib.mijnns.product.model.Product

internal class ProductsResponseMapper {
    companion object {
        /**
         * Copies the amount unchanged and converts only the period enum.
         */
        fun PriceResponse.map(): Price {
            return Price(
                amount = amount,
                period = period.map()
            )
        }

        fun PeriodResponse.map(): PaymentPeriod {
            return when (this) {
                PeriodResponse.YEAR -> PaymentPeriod.YEAR
                PeriodResponse.MONTH -> PaymentPeriod.MONTH
                PeriodResponse.UNKNOWN -> PaymentPeriod.UNKNOWN
            }
        }

        /**
         * The nullable receiver lets an absent field map to UNKNOWN instead of null, and the
         * exhaustive when fails to compile if a response constant is added without a mapping.
         */
        fun ContractDurationResponse?.map(): ContractDuration {
            return when (this) {
                null -> ContractDuration.UNKNOWN
                ContractDurationResponse.MONTH -> ContractDuration.MONTH
                ContractDurationResponse.THREE_MONTHS -> ContractDuration.THREE_MONTHS
                ContractDurationResponse.CONTINUOUS -> ContractDuration.CONTINUOUS
                ContractDurationResponse.UNKNOWN -> ContractDuration.UNKNOWN
            }
        }

        fun PaymentFrequencyResponse?.map(): PaymentFrequency {
            return when (this) {
                null -> PaymentFrequency.UNKNOWN
                PaymentFrequencyResponse.YEARLY -> PaymentFrequency.YEARLY
                PaymentFrequencyResponse.MONTHLY -> PaymentFrequency.MONTHLY
                PaymentFrequencyResponse.ONCE -> PaymentFrequency.ONCE
                PaymentFrequencyResponse.UNKNOWN -> PaymentFrequency.UNKNOWN
            }
        }
    }

    /**
     * Only startDate is required; an absent endDate or price gives null in the Product.
     */
    fun map(product: ProductResponse): Product {
        return Product(
            engravedId = product.engravedId,
            type = product.type,
            description = product.description,
            start = mapDate(product.startDate),
            end = product.endDate?.let { mapDate(it) },
            contractDuration = product.contractDuration.map(),
            paymentFrequency = product.paymentFrequency.map(),
            price = product.price?.map(),
        )
    }

    /**
     * Parsing requires the whole string to match, with a four-digit year and two-digit month and
     * day, so single-digit parts or an appended time throw DateTimeParseException.
     */
    fun mapDate(date: String): LocalDate {
        return LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(date))
    }
}
