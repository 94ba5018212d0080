/*
 * Serializable snapshot of one card: balance, loaded transactions and a link for fetching more.
 */
package nl.ns.lib.mijnns.legacy.transactions

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class OvchipCard(
    val cardNumber: String,
    val balanceInCents: Int?,
    val moreTransactionsLink: String?,
    val transactions: List<OvchipCardTransaction>,
    var scrollToPosition: Int? = null,
    val couplingId: String? = null
): Serializable
