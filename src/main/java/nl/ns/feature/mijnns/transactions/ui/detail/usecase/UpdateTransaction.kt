package nl.ns.feature.mijnns.transactions.ui.detail.usecase

import nl.ns.framework.result.Result
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction

/**
 * Updates a transaction for a OV-chipkaart
 *
 * Returns an error result with [NoMarkingSetError] if the transaction is not allowed to be updated, since it does not have a TransactionFlag set
 */
interface UpdateTransaction {
    /**
     * Fails with NoMarkingSetError when the transaction has no TransactionFlag set.
     */
    suspend operator fun invoke(cardNumber: String, transaction: OvchipCardTransaction): Result<Unit>
}
