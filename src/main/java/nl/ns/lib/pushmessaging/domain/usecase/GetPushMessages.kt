/*
 * Loads the messages for the current push target and wraps the outcome in a Result, so exceptions
 * reach the caller as a failure instead of being thrown.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.lib.pushmessaging.domain.PushMessagingRepository
import nl.ns.lib.pushmessaging.domain.model.Message

class GetPushMessages(private val pushMessagingRepository: PushMessagingRepository) {

    suspend operator fun invoke(): Result<List<Message>> {
        return try {
            val target = pushMessagingRepository.getPushTarget()
            // A null target throws IllegalArgumentException here, and the catch below turns it
            // into Result.failure.
            requireNotNull(target)
            Result.success(pushMessagingRepository.getMessages(target))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
