package nl.ns.feature.webflow

/**
 * Events from the web flow screen back to its host; WebFlowActivity forwards each one to
 * WebFlowViewModel.
 */
interface WebFlowInteraction {
    /**
     * Callback intercept to the "Back" button in the top bar.
     */
    fun onBackSelected()

    /**
     * Callback intercept when new title is received from WebView.
     */
    fun onReceivedTitle(title:String?)

    /**
     * Callback intercept to override handling of url
     * @return true: override; false: do not override
     */
    fun overrideHandleUrl(url: String, isRedirect: Boolean): Boolean

    /**
     * Purpose: Request user identity to refresh consumer authorization token.
     */
    fun refreshConsumerAuthorizationToken()

    /**
     * Purpose: Request user identity to refresh business authorization token.
     */
    fun refreshBusinessAuthorizationToken()


}
