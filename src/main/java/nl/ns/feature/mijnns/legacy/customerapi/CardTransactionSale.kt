/*
 * Immutable record of one product sale at a station, with a flag marking refunds.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep

@Keep
data class CardTransactionSale(
    val productCode: String,
    val productName: String,
    val stationName: String,
    val stationUic: String,
    val vendor: String,
    val refund: Boolean,
)
