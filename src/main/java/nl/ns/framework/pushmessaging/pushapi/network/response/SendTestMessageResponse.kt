package nl.ns.framework.pushmessaging.pushapi.network.response

import kotlinx.serialization.Serializable

/**
 * Whether the push id is known to the push API and the test service may notify it.
 */
@Serializable
data class SendTestMessageResponse(
    val validPushId: Boolean,
    val enabledNotificationForService: Boolean,
)
