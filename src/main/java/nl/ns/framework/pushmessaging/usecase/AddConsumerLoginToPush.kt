/*
 * Use case that asks the push messaging repository to add consumer login info, suspending until
 * the call finishes.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository

class AddConsumerLoginToPush(
    private val pushMessagingRepository: PushMessagingRepository,
) {
    suspend operator fun invoke() {
        pushMessagingRepository.addConsumerLoginInfo()
    }
}
