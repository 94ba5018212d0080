/*
 * Holds a card balance amount and when it was last updated.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep
import hirondelle.date4j.DateTime

@Keep
data class CardBalance(
    val amount: Int,
    val lastUpdate: DateTime,
)
