package nl.ns.component.webflow

import android.content.Context

/**
 * Callers that omit the config get no auth headers, interceptors, bottom navigation or redirect
 * following.
 */
interface WebFlowHandler {

    /**
     * Show the provided url in a modal WebFlow
     */
    fun handleModal(context: Context, url: String, webFlowConfig: WebFlowConfig = WebFlowConfig())

    /**
     * Show the provided url in a push WebFlow
     */
    fun handlePush(context: Context, url: String, webFlowConfig: WebFlowConfig = WebFlowConfig())
}
