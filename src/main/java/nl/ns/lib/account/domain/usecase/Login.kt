/*
 * Suspending login contract taking credentials plus an account type; success carries Unit.
 */
package nl.ns.lib.account.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.account.model.feature.AccountType

interface Login {
    suspend operator fun invoke(username: String, password: String, accountType: AccountType): Result<Unit>
}
