/*
 * Hands the web view the state's consumer token, and sends refresh requests to the interaction.
 */
package nl.ns.feature.webflow

import nl.ns.feature.webflow.webview.TokenAuthorization

class ConsumerTokenAuthorization(
    state: WebFlowViewModel.State,
    private val interaction: WebFlowInteraction,
) : TokenAuthorization {
    /**
     * Throws when the state holds no consumer token.
     */
    override val accessToken: String = state.consumerAccessToken!!

    override fun refreshToken() {
        interaction.refreshConsumerAuthorizationToken()
    }
}
