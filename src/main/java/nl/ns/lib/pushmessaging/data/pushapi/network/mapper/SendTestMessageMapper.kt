/*
 * Turns a test-message response into a domain result.
 */
package nl.ns.lib.pushmessaging.data.pushapi.network.mapper

import nl.ns.framework.pushmessaging.pushapi.network.response.SendTestMessageResponse
import nl.ns.lib.pushmessaging.domain.SendTestMessageResult

class SendTestMessageMapper {
    fun map(data: SendTestMessageResponse): SendTestMessageResult = when {
        // Checked first, so an invalid push id wins even when notifications are also disabled.
        !data.validPushId -> SendTestMessageResult.NoValidPushId
        !data.enabledNotificationForService -> SendTestMessageResult.DisabledNotificationForService
        else -> SendTestMessageResult.Success
    }
}
