/*
 * Contract for saving an edited card transaction to the backend for a given card number, reporting
 * the outcome as a Result.
 */
package nl.ns.android.activity.mijnns.transactions.detail.usecase

import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.domain_common.Result

/**
 * unit for updating [OvchipCardTransaction] to backend
 */
interface UpdateTransaction {
    suspend operator fun invoke(cardNumber: String, transaction: OvchipCardTransaction): Result<Unit>
}
