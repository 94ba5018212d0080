/*
 * Carries a transaction's new notes and indicated type, and both may be null.
 */
package nl.ns.lib.authentication.data.network.request

import nl.ns.lib.mijnns.legacy.transactions.business.IndicatedTransactionType

data class UpdateTransactionNotesRequest(
    val notes: String?,
    val indicatedTransactionType: IndicatedTransactionType?,
)
