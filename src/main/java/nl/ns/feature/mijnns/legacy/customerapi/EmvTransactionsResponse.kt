/*
 * Groups a card type and its transactions with an xTat string.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep

@Keep
data class EmvTransactionsResponse(
    val cardType: String,
    val transactions: List<CardTransaction>,
    val xTat: String
)
