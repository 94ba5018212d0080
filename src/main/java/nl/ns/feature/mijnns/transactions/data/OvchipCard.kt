/*
 * Holds one card's balance and transactions as a Serializable, @Keep-annotated value; only
 * scrollToPosition is mutable, and it defaults to null.
 */
package nl.ns.feature.mijnns.transactions.data

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OvchipCard(
    val cardNumber: String,
    val balanceInCents: Int?,
    val moreTransactionsLink: String?,
    val transactions: List<OvchipCardTransaction>,
    var scrollToPosition: Int? = null
) : Serializable
