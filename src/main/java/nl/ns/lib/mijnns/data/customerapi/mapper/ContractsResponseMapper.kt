/*
 * Converts a ContractResponse from the customer API into the Product domain model. map copies the
 * plain fields and parses the start date. It hands duration, payment frequency, price and route to
 * the extension functions in the companion, chosen by receiver type. Nullable duration and
 * frequency fall back to UNKNOWN, while a missing price or route stays null in the Product.
 */
package nl.ns.lib.mijnns.data.customerapi.mapper

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import nl.ns.lib.mijnns.data.customerapi.response.ContractDurationResponse
import nl.ns.lib.mijnns.data.customerapi.response.ContractResponse
import nl.ns.lib.mijnns.data.customerapi.model.PaymentFrequencyResponse
import nl.ns.lib.mijnns.data.customerapi.model.PeriodResponse
import nl.ns.lib.mijnns.data.customerapi.response.PriceResponse
import nl.ns.lib.mijnns.data.customerapi.response.RouteResponse
import nl.ns.lib.mijnns.product.model.ContractDuration
import nl.ns.lib.mijnns.product.model.PaymentFrequency
import nl.ns.lib.mijnns.product.model.PaymentPeriod
import nl.ns.lib.mijnns.product.model.Price
import nl.ns.lib.mijnns.product.model.Product
import nl.ns.lib.mijnns.product.model.Route

/**
 * Holds no state, so one instance can map any number of contracts.
 */
internal class ContractsResponseMapper {
    fun map(product: ContractResponse) = Product(
        couplingId = product.couplingId,
        type = product.type,
        description = product.description,
        startDate = mapDate(product.startDate),
        contractDuration = product.contractDuration.map(),
        paymentFrequency = product.paymentFrequency.map(),
        price = product.price?.map(),
        route = product.route.map(),
    )

    /**
     * The date must match year-month-day exactly. A time part or another separator makes the
     * formatter throw DateTimeParseException, which stops the whole mapping. A new formatter is
     * built on every call.
     */
    fun mapDate(date: String): LocalDate = LocalDate.from(DateTimeFormatter.ofPattern("yyyy-MM-dd").parse(date))

    companion object {
        // amount is copied as is, and period goes through the PeriodResponse extension below.
        fun PriceResponse.map() = Price(
            amount = amount,
            period = period.map()
        )

        // Unlike the two mappers below, this receiver is not nullable, so a missing period cannot
        // reach it.
        fun PeriodResponse.map() = when (this) {
            PeriodResponse.YEAR -> PaymentPeriod.YEAR
            PeriodResponse.MONTH -> PaymentPeriod.MONTH
            PeriodResponse.UNKNOWN -> PaymentPeriod.UNKNOWN
        }

        // The UNKNOWN constant and a null receiver both give ContractDuration.UNKNOWN, so the
        // result is never null.
        fun ContractDurationResponse?.map() = when (this) {
            ContractDurationResponse.MONTH -> ContractDuration.MONTH
            ContractDurationResponse.THREE_MONTHS -> ContractDuration.THREE_MONTHS
            ContractDurationResponse.CONTINUOUS -> ContractDuration.CONTINUOUS
            ContractDurationResponse.UNKNOWN, null -> ContractDuration.UNKNOWN
        }

        // The null fallback works as it does for duration, so a missing frequency becomes
        // PaymentFrequency.UNKNOWN.
        fun PaymentFrequencyResponse?.map() = when (this) {
            PaymentFrequencyResponse.YEARLY -> PaymentFrequency.YEARLY
            PaymentFrequencyResponse.MONTHLY -> PaymentFrequency.MONTHLY
            PaymentFrequencyResponse.ONCE -> PaymentFrequency.ONCE
            PaymentFrequencyResponse.UNKNOWN, null -> PaymentFrequency.UNKNOWN
        }

        // Gives null when there is no route, otherwise copies from and to unchanged.
        fun RouteResponse?.map() = this?.let { Route(from = it.from, to = it.to) }
    }
}
