/*
 * Returns the pushId of the stored push target, or null when the repository has no target.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.lib.pushmessaging.domain.PushMessagingRepository

class GetPushId(private val pushMessagingRepository: PushMessagingRepository) {

    suspend operator fun invoke(): String? = pushMessagingRepository.getPushTarget()?.pushId
}
