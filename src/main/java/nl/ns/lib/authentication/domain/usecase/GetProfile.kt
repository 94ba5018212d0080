/*
 * Contract for a callable profile lookup that yields a Result of Profile.
 */
package nl.ns.lib.authentication.domain.usecase

import nl.ns.lib.authentication.domain.model.profile.Profile
import nl.ns.lib.domain_common.Result

interface GetProfile {
    suspend operator fun invoke(): Result<Profile>
}
