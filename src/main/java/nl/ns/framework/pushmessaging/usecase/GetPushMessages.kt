/*
 * Fetches messages for the repository's push target and returns them as a Result; any exception
 * becomes a failure instead of being thrown.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository
import nl.ns.framework.pushmessaging.model.Message

class GetPushMessages(private val pushMessagingRepository: PushMessagingRepository) {
    suspend fun invoke(): Result<List<Message>> {
        return try {
            // A null target throws here, so no message fetch happens and a failure is returned.
            val target = requireNotNull(pushMessagingRepository.getPushTarget())
            val resultItems = pushMessagingRepository.getMessages(target)
            Result.success(resultItems)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
