/*
 * Flex cost figures. Only totalCosts is non-null, so its parts may be absent.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import hirondelle.date4j.DateTime

@Keep
data class FlexCostsResponse(val nextInvoiceDate: DateTime?, val totalCosts: Int, val subscriptionCosts: Int?, val travelOtherCosts: Int?, val creditCosts: Int?)
