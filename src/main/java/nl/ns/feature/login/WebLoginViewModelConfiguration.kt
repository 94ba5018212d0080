/*
 * Holds optional web login settings; every field defaults to null or false.
 */
package nl.ns.feature.login

data class WebLoginViewModelConfiguration(
    val filter: WebLoginFilter? = null,
    val preselectBusiness: Boolean = false,
    val customConsumerHelpMessageType: LoginConsumerHelpMessageType? = null,
)
