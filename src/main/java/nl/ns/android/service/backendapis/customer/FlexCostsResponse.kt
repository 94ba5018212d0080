/*
 * Holds a customer's flex cost figures as integers, where only the total is required and the next
 * invoice date is optional.
 */
package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime

data class FlexCostsResponse(
    val nextInvoiceDate: DateTime?,
    val totalCosts: Int,
    val subscriptionCosts: Int?,
    val travelOtherCosts: Int?,
    val creditCosts: Int?
)
