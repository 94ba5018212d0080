/*
 * Saves a business username and password by passing both, as given, to the credentials repository,
 * suspending until that save returns.
 */
package nl.ns.lib.authentication.domain.usecase.business.legacy

import nl.ns.framework.authentication.BusinessCredentialsRepository

internal class StoreBusinessCredentials(private val businessCredentialsRepository: BusinessCredentialsRepository) {
    suspend operator fun invoke(
        username: String,
        password: String
    ) {
        businessCredentialsRepository.saveBusinessCredentials(username, password)
    }
}
