/*
 * Builds BusinessTokens or ConsumerTokens from an OAuth2Response, with each expiry taken from one
 * shared Clock that defaults to system UTC.
 */
package nl.ns.framework.authentication.mapper

import java.time.Clock
import nl.ns.framework.authentication.model.auth.BusinessTokens
import nl.ns.framework.authentication.model.auth.ConsumerTokens
import nl.ns.framework.authentication.network.response.auth.OAuth2Response

class OAuth2TokenResponseMapper(
    private val clock: Clock = Clock.systemUTC()
) {

    /**
     * If the response has no refresh token, the current one is kept; cdc always comes from
     * currentTokens, never from the response.
     */
    fun mapBusiness(response: OAuth2Response, currentTokens: BusinessTokens): BusinessTokens {
        return BusinessTokens(
            accessToken = response.accessToken,
            refreshToken = response.refreshToken ?: currentTokens.refreshToken,
            expiresIn = response.expiresIn,
            cdc = currentTokens.cdc,
            clock = clock
        )
    }

    /**
     * This assumes the response has a refresh token: a null one makes the !! throw
     * NullPointerException.
     */
    fun mapConsumer(response: OAuth2Response) = ConsumerTokens(
        accessToken = response.accessToken,
        refreshToken = response.refreshToken!!,
        expiresIn = response.expiresIn,
        clock = clock
    )
}
