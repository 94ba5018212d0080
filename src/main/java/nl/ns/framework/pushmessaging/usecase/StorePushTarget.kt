/*
 * Stores the given push target by passing it straight to the push messaging repository, with no
 * checks of its own.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository
import nl.ns.framework.pushmessaging.PushTarget

class StorePushTarget(private val pushMessagingRepository: PushMessagingRepository) {

    suspend operator fun invoke(pushTarget: PushTarget) {
        pushMessagingRepository.storePushTarget(pushTarget)
    }
}
