/*
 * Use case that delegates to the repository to remove login from push, suspending until the call
 * returns.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository

class RemoveLoginFromPush(
    private val pushMessagingRepository: PushMessagingRepository,
) {
    suspend operator fun invoke() {
        pushMessagingRepository.removeLoginFromPush()
    }
}
