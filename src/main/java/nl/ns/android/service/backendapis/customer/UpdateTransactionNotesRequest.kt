package nl.ns.android.service.backendapis.customer

/**
 * Both fields are nullable, so either may be left out of the update.
 */
data class UpdateTransactionNotesRequest(val notes: String?, val indicatedTransactionType: CardTransaction.IndicatedTransactionType?)
