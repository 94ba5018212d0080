/*
 * A consumer product with its coupling id, start date and contract terms, plus an optional price
 * and route that default to null.
 */
package nl.ns.lib.mijnns.product.model

import java.time.LocalDate

data class Product(
    val couplingId: String,
    val type: String,
    val description: String,
    val startDate: LocalDate,
    val contractDuration: ContractDuration,
    val paymentFrequency: PaymentFrequency,
    val price: Price? = null,
    val route: Route? = null,
)
