/*
 * Holds a card's balance as an integer amount plus its last-update time.
 */
package nl.ns.android.service.backendapis.customer

import hirondelle.date4j.DateTime

data class CardBalance(
    val amount: Int,
    val lastUpdate: DateTime,
)
