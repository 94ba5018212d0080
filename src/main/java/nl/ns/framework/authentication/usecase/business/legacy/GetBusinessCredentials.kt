/*
 * Fetches the stored legacy business account, or null when none is stored, by delegating to the
 * credentials repository.
 */
package nl.ns.framework.authentication.usecase.business.legacy

import nl.ns.framework.authentication.BusinessCredentialsRepository
import nl.ns.framework.authentication.model.auth.BusinessAccount

class GetBusinessCredentials(private val businessCredentialsRepository: BusinessCredentialsRepository) {
    suspend operator fun invoke(): BusinessAccount? =
        businessCredentialsRepository.getBusinessCredentials()
}
