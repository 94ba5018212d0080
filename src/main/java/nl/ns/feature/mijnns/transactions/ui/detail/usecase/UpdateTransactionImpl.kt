/*
 * Routes a transaction update to the consumer or business data provider by transaction type, but
 * only if the transaction carries a flag. Without a flag it returns NoMarkingSetError and calls no
 * provider; EMV transactions get an IllegalStateError.
 */
package nl.ns.feature.mijnns.transactions.ui.detail.usecase

import nl.ns.feature.mijnns.transactions.data.business.TransactionsBusinessDataProvider
import nl.ns.feature.mijnns.transactions.data.consumer.TransactionsConsumerDataProvider
import nl.ns.framework.result.IllegalStateError
import nl.ns.framework.result.Result
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionType

class UpdateTransactionImpl(
    private val consumerProvider: TransactionsConsumerDataProvider,
    private val businessProvider: TransactionsBusinessDataProvider
) : UpdateTransaction {
    override suspend operator fun invoke(
        cardNumber: String,
        transaction: OvchipCardTransaction
    ): Result<Unit> = if (transaction.transactionFlag != null) {
        // The flag check comes first, so an EMV transaction without a flag yields
        // NoMarkingSetError rather than IllegalStateError.
        when (transaction.transactionType) {
            TransactionType.PRIVATE -> consumerProvider.updateTransaction(cardNumber, transaction)
            TransactionType.BUSINESS -> businessProvider.updateTransaction(cardNumber, transaction)
            TransactionType.EMV -> Result.Error(
                IllegalStateError("Updating EMV transactions is currently not supported.")
            )
        }
    } else {
        Result.Error(NoMarkingSetError)
    }
}
