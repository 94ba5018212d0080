package nl.ns.component.common.compose.webview

/**
 * Gives generic components access to the consumer's access token
 * and a way to refresh it.
 */
interface ConsumerTokenAuthorization {
    /**
     * Current token; may be stale until refreshToken is called.
     */
    val accessToken: String
    /**
     * Refreshes the token.
     */
    fun refreshToken()
}
