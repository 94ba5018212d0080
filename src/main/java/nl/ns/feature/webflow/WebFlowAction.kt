/*
 * Turns a flow URL into an action: parse tries each WebFlowActionType in declaration order and
 * returns the first match, or else a Browser action that holds the URL unchanged.
 */
package nl.ns.feature.webflow

sealed class WebFlowAction {

    data class Browser(val url: String) : WebFlowAction()

    object Complete : WebFlowAction()

    object Cancel : WebFlowAction()

    data class Push(val subUrl: String) : WebFlowAction()

    data class Modal(val subUrl: String) : WebFlowAction()

    companion object {
        fun parse(url: String): WebFlowAction {
            for (type in WebFlowActionType.values()) {
                parseAction(type, url)?.let {
                    return it
                }
            }
            // Reached when no type matches, for example any http URL.
            return Browser(url = url)
        }

        private fun parseAction(webFlowActionType: WebFlowActionType, inputUrl: String): WebFlowAction? {
            if (webFlowActionType.matches(inputUrl)) {
                // Cancel and Complete carry no data, while Modal and Push take the sub-URL found
                // after their prefix.
                return when (webFlowActionType) {
                    WebFlowActionType.CANCEL -> Cancel
                    WebFlowActionType.COMPLETE -> Complete
                    WebFlowActionType.MODAL -> webFlowActionType.extractSubUrl(inputUrl)?.let { Modal(it) }
                    WebFlowActionType.PUSH -> webFlowActionType.extractSubUrl(inputUrl)?.let { Push(it) }
                }
            }
            return null
        }
    }
}
