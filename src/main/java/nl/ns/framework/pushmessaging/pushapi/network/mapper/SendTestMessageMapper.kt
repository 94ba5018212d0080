/*
 * Maps a test-message response to a result; the checks run in order, so the push ID's validity is
 * judged first.
 */
package nl.ns.framework.pushmessaging.pushapi.network.mapper

import nl.ns.framework.pushmessaging.SendTestMessageResult
import nl.ns.framework.pushmessaging.pushapi.network.response.SendTestMessageResponse

internal class SendTestMessageMapper {

    fun map(data: SendTestMessageResponse): SendTestMessageResult {
        return when {
            // An invalid push ID wins even when notifications are also disabled; Success needs
            // both flags true.
            !data.validPushId -> SendTestMessageResult.NoValidPushId
            !data.enabledNotificationForService -> SendTestMessageResult.DisabledNotificationForService
            else -> SendTestMessageResult.Success
        }
    }

}
