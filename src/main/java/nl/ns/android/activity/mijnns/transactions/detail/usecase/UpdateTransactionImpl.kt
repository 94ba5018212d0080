/*
 * Sends a marked transaction to the backend through the provider that matches its type. A
 * transaction without a flag is rejected before any provider is called.
 */
package nl.ns.android.activity.mijnns.transactions.detail.usecase

import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionType
import nl.ns.android.activity.mijnns.data.TransactionsBusinessDataProvider
import nl.ns.android.activity.mijnns.data.TransactionsConsumerDataProvider
import nl.ns.lib.domain_common.IllegalStateError
import nl.ns.lib.domain_common.Result

/**
 * usecase for updating [OvchipCardTransaction] to backend
 */
class UpdateTransactionImpl(
    private val consumerProvider: TransactionsConsumerDataProvider,
    private val businessProvider: TransactionsBusinessDataProvider
) : UpdateTransaction {

    override suspend fun invoke(cardNumber: String, transaction: OvchipCardTransaction): Result<Unit> =
        if (transaction.transactionFlag != null) {
            // Private transactions go to the consumer provider and business ones to the business
            // provider. EMV transactions return an error without any backend call.
            when (transaction.transactionType) {
                TransactionType.PRIVATE -> consumerProvider.updateTransaction(cardNumber, transaction)
                TransactionType.BUSINESS -> businessProvider.updateTransaction(cardNumber, transaction)
                TransactionType.EMV -> Result.Error(IllegalStateError("Updating EMV transactions is currently not supported."))
            }
        } else {
            // A missing flag yields NoMarkingSetError rather than an IllegalStateError, so callers
            // can tell it apart from the EMV case.
            Result.Error(NoMarkingSetError)
        }
}
