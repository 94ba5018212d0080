/*
 * Top-up at a station, flagged as automatic or not.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep

@Keep
data class CardTransactionTopup(
    val automaticTopup: Boolean,
    val stationName: String,
    val stationUic: String,
)
