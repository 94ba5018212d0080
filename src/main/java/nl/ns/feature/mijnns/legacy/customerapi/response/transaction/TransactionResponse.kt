/*
 * Shared contract that lets callers read the transaction list from any of the response types.
 */
package nl.ns.feature.mijnns.legacy.customerapi.response.transaction

import nl.ns.feature.mijnns.legacy.customerapi.CardTransaction

interface TransactionResponse {
    val transactions: List<CardTransaction>
}
