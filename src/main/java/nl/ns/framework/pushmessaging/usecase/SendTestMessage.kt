/*
 * Sends a test push message through the repository and turns its outcome into a Result. Success
 * wraps the outcome, each of the three failure outcomes becomes a Result.Error with its matching
 * error, and any exception becomes an unknown server error.
 */
package nl.ns.framework.pushmessaging.usecase

import nl.ns.framework.pushmessaging.PushMessagingRepository
import nl.ns.framework.pushmessaging.SendTestMessageResult
import nl.ns.framework.result.Result
import nl.ns.framework.result.ServerErrorEntity

class SendTestMessage(
    private val pushMessagingRepository: PushMessagingRepository,
) {

    suspend operator fun invoke(): Result<SendTestMessageResult> {
        val result =
            try {
                pushMessagingRepository.sendTestMessage()
            } catch (e: Exception) {
                // An exception from the repository returns at once, so the when below only ever
                // sees an outcome that was actually returned.
                return Result.Error(ServerErrorEntity.Unknown(e))
            }
        return try {
            when (result) {
                is SendTestMessageResult.Success -> Result.Success(result)
                is SendTestMessageResult.NoPushId -> Result.Error(NoPushId)
                is SendTestMessageResult.NoValidPushId -> Result.Error(NoValidPushId)
                is SendTestMessageResult.DisabledNotificationForService ->
                    Result.Error(DisabledNotificationForService)
            }
        } catch (e: Exception) {
            Result.Error(ServerErrorEntity.Unknown(e))
        }
    }
}
