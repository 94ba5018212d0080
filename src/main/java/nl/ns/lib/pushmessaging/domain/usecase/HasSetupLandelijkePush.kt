/*
 * Reports the repository's Boolean for whether landelijke push is set up. Nothing is cached here.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.lib.pushmessaging.domain.PushMessagingRepository

class HasSetupLandelijkePush(private val pushMessagingRepository: PushMessagingRepository) {

    suspend operator fun invoke() = pushMessagingRepository.hasSetupLandelijkePush()
}
