package nl.ns.component.webflow

/**
 * Callbacks a WebFlow relies on; overrideHandleUrl gets isRedirect so redirected urls can be
 * judged apart from direct navigation.
 */
interface WebFlowInteraction {
    /**
     * method for checking urls
     * @return true when url override is required
     */
    fun overrideHandleUrl(
        url: String,
        isRedirect: Boolean,
    ): Boolean

    /**
     * Called when the title of the web page is received
     */
    fun onReceivedTitle(title: String?)

    /**
     * For consumer auth refresh
     */
    fun refreshConsumerAuthorizationToken()

    /**
     * For business auth refresh
     */
    fun refreshBusinessAuthorizationToken()

    /**
     * to implement what to do on back event in webFlow
     */
    fun onBackSelected()
}
