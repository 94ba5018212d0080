/*
 * Returns the targetId of the repository's push target, or null when the repository has no target.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository

class GetPushTargetId(private val pushMessagingRepository: PushMessagingRepository) {
    suspend operator fun invoke(): String? {
        return pushMessagingRepository.getPushTarget()?.targetId
    }
}
