package nl.ns.framework.pushmessaging

/**
 * Outcomes of sendTestMessage; because the class is sealed, a when over them can be exhaustive.
 */
sealed class SendTestMessageResult {
    object Success : SendTestMessageResult()
    object NoPushId : SendTestMessageResult()
    object NoValidPushId : SendTestMessageResult()
    object DisabledNotificationForService : SendTestMessageResult()
}
