/*
 * Asks the repository to add consumer login info. It returns nothing, and any exception from the
 * repository propagates to the caller.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.lib.pushmessaging.domain.PushMessagingRepository

class AddConsumerLoginToPush(private val pushMessagingRepository: PushMessagingRepository) {

    suspend operator fun invoke() {
        pushMessagingRepository.addConsumerLoginInfo()
    }
}
