/*
 * Reads the push target from the repository and returns its pushId, or null when there is no
 * target.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository

class GetPushIdImpl(private val pushMessagingRepository: PushMessagingRepository) : GetPushId {
    override suspend operator fun invoke(): String? {
        return pushMessagingRepository.getPushTarget()?.pushId
    }
}
