/*
 * Turns a URL raised by a web flow into a typed action. parse tries each WebFlowActionType in
 * declaration order, and the first one that matches and yields an action wins; a URL that matches
 * none becomes a Browser action holding the URL unchanged. Push and Modal carry the URL-decoded
 * remainder after their prefix.
 */
package nl.ns.component.webflow

sealed class WebFlowAction {

    object Cancel : WebFlowAction()

    object Complete : WebFlowAction()

    data class Push(val subUrl: String) : WebFlowAction()

    data class Modal(val subUrl: String) : WebFlowAction()

    data class Browser(val url: String) : WebFlowAction() // fallback type

    companion object {

        fun parse(url: String): WebFlowAction {
            // parse known action types from url
            WebFlowActionType.values().forEach { actionType ->
                actionFor(actionType, url)?.let { return it }
            }
            // or return browser action
            return Browser(url)
        }

        private fun actionFor(actionType: WebFlowActionType, inputUrl: String): WebFlowAction? {
            var action: WebFlowAction? = null
            if (actionType.matches(inputUrl)) {
                action = when (actionType) {
                    WebFlowActionType.CANCEL -> Cancel
                    WebFlowActionType.COMPLETE -> Complete
                    WebFlowActionType.PUSH -> Push(
                        actionType.extractSubUrl(inputUrl) ?: return action
                    )
                    WebFlowActionType.MODAL -> Modal(
                        actionType.extractSubUrl(inputUrl) ?: return action
                    )
                }
            }
            return action
        }
    }
}
