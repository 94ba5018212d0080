/*
 * Reports whether landelijke push has been set up by delegating straight to the push messaging
 * repository.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository

class HasSetupLandelijkePush(
    private val pushMessagingRepository: PushMessagingRepository,
) {
    suspend operator fun invoke(): Boolean {
        return pushMessagingRepository.hasSetupLandelijkePush()
    }
}
