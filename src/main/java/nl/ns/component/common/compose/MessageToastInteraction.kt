package nl.ns.component.common.compose

/**
 * A toast to show, with the call to make once it has been shown.
 */
data class MessageToastInteraction(
    val messageToast: MessageToast,
    val onMessageToastShown: () -> Unit,
)
