/*
 * Serializable snapshot of flex cost amounts and next invoice date, stored in the cache by the
 * provider.
 */
package nl.ns.component.widgets.mijnns.legacy.flex.flexcosts

import hirondelle.date4j.DateTime
import java.io.Serializable

data class FlexCosts(
        val nextInvoiceDate: DateTime?,
        val totalCosts: Int,
        val subscriptionCosts: Int?,
        val travelOtherCosts: Int?,
        val creditCosts: Int?) : Serializable
