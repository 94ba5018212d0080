/*
 * Suspending login contract taking only username and password, returning Result of Unit.
 */
package nl.ns.lib.account.domain.usecase

import nl.ns.framework.result.Result

interface LoginConsumer {
    suspend operator fun invoke(username: String, password: String): Result<Unit>
}
