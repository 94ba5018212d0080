/*
 * Contract for a use case invoked like a function that yields a Profile wrapped in Result.
 */
package nl.ns.lib.account.domain.usecase

import nl.ns.lib.account.domain.model.Profile
import nl.ns.lib.domain_common.Result

interface GetProfile {
    suspend operator fun invoke(): Result<Profile>
}
