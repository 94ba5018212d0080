/*
 * Delegates removePushTarget to the repository as a suspend invokable use case, adding no logic.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.lib.pushmessaging.domain.PushMessagingRepository

class RemovePushTarget(
    private val pushMessagingRepository: PushMessagingRepository,
) {
    suspend operator fun invoke() {
        pushMessagingRepository.removePushTarget()
    }
}
