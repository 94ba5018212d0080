/*
 * Holds a consumer card's transactions together with its engraved id and current card balance, and
 * exposes the transactions through TransactionResponse.
 */
package nl.ns.feature.mijnns.legacy.customerapi.response.transaction

import androidx.annotation.Keep
import nl.ns.feature.mijnns.legacy.customerapi.CardBalance
import nl.ns.feature.mijnns.legacy.customerapi.CardTransaction

@Keep
data class ConsumerTransactionsResponse(
        val engravedId: String,
        val cardBalance: CardBalance,
        override val transactions: List<CardTransaction>) : TransactionResponse
