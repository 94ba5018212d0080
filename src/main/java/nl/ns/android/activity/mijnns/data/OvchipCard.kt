/*
 * Serializable card data holding its number, optional cent balance, optional link and
 * transactions.
 */
package nl.ns.android.activity.mijnns.data

import java.io.Serializable
import nl.ns.feature.mijnns.transactions.data.OvchipCardTransaction

data class OvchipCard(
        val cardNumber: String,
        val balanceInCents: Int?,
        val moreTransactionsLink: String?,
        val transactions: List<OvchipCardTransaction>,
        var scrollToPosition: Int? = null
) : Serializable
