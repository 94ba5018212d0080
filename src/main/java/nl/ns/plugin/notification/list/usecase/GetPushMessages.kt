/*
 * Loads the messages for the registered push target and reports the outcome as a Result instead of
 * throwing.
 */
package nl.ns.plugin.notification.list.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository
import nl.ns.framework.pushmessaging.model.Message

class GetPushMessages(
    private val pushMessagingRepository: PushMessagingRepository
) {

    suspend operator fun invoke(): Result<List<Message>> = try {
        // A null push target makes requireNotNull throw IllegalArgumentException, which the catch
        // below turns into Result.failure.
        val pushTarget = requireNotNull(pushMessagingRepository.getPushTarget())
        Result.success(pushMessagingRepository.getMessages(pushTarget))
    } catch (e: Exception) {
        Result.failure(e)
    }
}
