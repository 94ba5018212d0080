/*
 * Asks the repository to send a test push message and turns the outcome into a Result. Success
 * wraps the repository value, and each other variant becomes a Result.Error with its matching
 * entity.
 */
package nl.ns.lib.pushmessaging.domain.usecase

import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity
import nl.ns.lib.pushmessaging.domain.PushMessagingRepository
import nl.ns.lib.pushmessaging.domain.SendTestMessageResult

class SendTestMessage(
    private val pushMessagingRepository: PushMessagingRepository,
) {
    suspend operator fun invoke(): Result<SendTestMessageResult> {
        return try {
            when (val result = pushMessagingRepository.sendTestMessage()) {
                is SendTestMessageResult.Success ->
                    Result.Success(result)
                is SendTestMessageResult.NoPushId ->
                    Result.Error(NoPushId)
                is SendTestMessageResult.NoValidPushId ->
                    Result.Error(NoValidPushId)
                is SendTestMessageResult.DisabledNotificationForService ->
                    Result.Error(DisabledNotificationForService)
            }
        } catch (exception: Exception) {
            // Any Exception from the repository call is wrapped as an unknown server error instead
            // of reaching the caller.
            Result.Error(ServerErrorEntity.Unknown(exception))
        }
    }
}
