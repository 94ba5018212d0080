/*
 * Deletes the stored legacy business credentials through the repository; unlike the fetch use
 * case, this call does not suspend.
 */
package nl.ns.framework.authentication.usecase.business.legacy

import nl.ns.framework.authentication.BusinessCredentialsRepository

class RemoveBusinessCredentials(private val businessCredentialsRepository: BusinessCredentialsRepository) {
    operator fun invoke() {
        businessCredentialsRepository.removeBusinessCredentials()
    }
}
