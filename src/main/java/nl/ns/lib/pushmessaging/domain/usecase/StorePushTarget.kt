/*
 * Delegates storing the given PushTarget to the repository as a suspend invokable use case, with
 * no checks of its own.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.lib.pushmessaging.domain.PushMessagingRepository
import nl.ns.lib.pushmessaging.domain.PushTarget

class StorePushTarget(
    private val pushMessagingRepository: PushMessagingRepository,
) {
    suspend operator fun invoke(pushTarget: PushTarget) {
        pushMessagingRepository.storePushTarget(pushTarget)
    }
}
