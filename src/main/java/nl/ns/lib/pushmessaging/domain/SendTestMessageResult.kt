package nl.ns.lib.pushmessaging.domain

/**
 * A sealed class representing the result of sending a test message.
 */
sealed class SendTestMessageResult {

    /**
     * A subclass representing a successful test message send.
     */
    object Success : SendTestMessageResult()

    /**
     * A subclass representing a failed test message send due to no PushId being set.
     */
    object NoPushId : SendTestMessageResult()

    /**
     * A subclass representing a failed test message send due to an invalid PushId.
     */
    object NoValidPushId : SendTestMessageResult()

    /**
     * A subclass representing a failed test message send due to the service being disabled in notification settings.
     */
    object DisabledNotificationForService : SendTestMessageResult()
}
