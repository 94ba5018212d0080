/*
 * Groups one card's engraved and encrypted chip identifiers with its balance and transactions.
 */
package nl.ns.feature.mijnns.legacy.customerapi

import androidx.annotation.Keep

@Keep
data class ConsumerTransactionsResponse(
    val engravedId: String,
    val encryptedChipId: String,
    val cardBalance: CardBalance,
    val transactions: List<CardTransaction>
)
