/*
 * Holds the transactions returned for an EMV card, along with its card type and xTat strings.
 */
package nl.ns.feature.mijnns.legacy.customerapi.response.transaction

import androidx.annotation.Keep
import nl.ns.feature.mijnns.legacy.customerapi.CardTransaction

@Keep
data class EmvTransactionsResponse(
    val cardType: String,
    val xTat: String,
    override val transactions: List<CardTransaction>
) : TransactionResponse
