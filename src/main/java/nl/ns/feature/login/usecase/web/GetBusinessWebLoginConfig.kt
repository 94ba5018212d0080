/*
 * Builds the PKCE OAuth configuration for a business web login by choosing the client id,
 * authorize URL and token URL from the current environment and the requested BusinessWebLoginType.
 * Each invoke reads the environment once and passes it to the three private resolvers. Test,
 * Acceptance and Production map to fixed constants, or to getBusinessOAuthUrl for the CDC pilot.
 * Dynamic environments build their URLs from their own apiBaseUrl. The redirect URL and the
 * language code are the same for every login type.
 */
package nl.ns.feature.login.usecase.web

import nl.ns.framework.authentication.network.config.getBusinessOAuthUrl
import nl.ns.framework.authentication.network.config.getBusinessOauthClientId
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.Environment.Acceptance
import nl.ns.framework.network.environment.Environment.Dynamic
import nl.ns.framework.network.environment.Environment.Production
import nl.ns.framework.network.environment.Environment.Test
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.oauthpkce.NSOAuthPKCEConfig

class GetBusinessWebLoginConfig(
    private val getEnvironment: GetEnvironment,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) {
    operator fun invoke(
        loginType: BusinessWebLoginType,
    ): NSOAuthPKCEConfig {
        // Reading the environment once keeps the client id and both URLs consistent with a single
        // environment value.
        val environment = getEnvironment()
        // Only NSGO sets clearAllCookies; DEFAULT and CDC_PILOT pass false.
        return NSOAuthPKCEConfig(
            clientId = clientId(environment, loginType),
            redirectUrl = REDIRECT_URL,
            tokenUrl = tokenUrl(environment, loginType),
            authorizeUrl = authorizeUrl(environment, loginType),
            acceptLanguage = getConfiguredLanguage().code,
            clearAllCookies = loginType == BusinessWebLoginType.NSGO
        )
    }

    /**
     * DEFAULT and NSGO use fixed per-environment constants. CDC_PILOT outside Dynamic delegates to
     * getBusinessOAuthUrl with cdcPilot set. Each Dynamic case appends a type-specific path to
     * apiBaseUrl; for example, NSGO on Dynamic yields apiBaseUrl("/oauth2/authorize-nsgo/").
     */
    private fun authorizeUrl(environment: Environment, loginType: BusinessWebLoginType): String {
        return when (loginType) {
            BusinessWebLoginType.DEFAULT -> when (environment) {
                Test -> AUTHORIZE_URL_TST
                Acceptance -> AUTHORIZE_URL_ACC
                Production -> AUTHORIZE_URL_PROD
                is Dynamic -> environment.apiBaseUrl("/oauth2/authorize-business/")
            }

            BusinessWebLoginType.NSGO -> when (environment) {
                Test -> AUTHORIZE_URL_NSGO_TST
                Acceptance -> AUTHORIZE_URL_NSGO_ACC
                Production -> AUTHORIZE_URL_NSGO_PROD
                is Dynamic -> environment.apiBaseUrl("/oauth2/authorize-nsgo/")
            }

            BusinessWebLoginType.CDC_PILOT -> when (environment) {
                is Dynamic -> environment.apiBaseUrl("/oauth2/authorize-business-cdc-pilot/")
                else -> getBusinessOAuthUrl(
                    environment = environment,
                    cdcPilot = true,
                    path = AUTHORIZE_PATH_CDC_PILOT
                )
            }
        }
    }

    /**
     * DEFAULT and NSGO share the non-CDC client id. Only CDC_PILOT asks for the CDC one, and on a
     * Dynamic environment it returns a fixed literal instead of calling getBusinessOauthClientId.
     */
    private fun clientId(environment: Environment, loginType: BusinessWebLoginType): String {
        return when (loginType) {
            BusinessWebLoginType.DEFAULT,
            BusinessWebLoginType.NSGO,
            -> getBusinessOauthClientId(environment = environment, cdcFlow = false)

            BusinessWebLoginType.CDC_PILOT -> if (environment is Dynamic) {
                "mock_client_id"
            } else {
                getBusinessOauthClientId(environment = environment, cdcFlow = true)
            }
        }
    }

    /**
     * DEFAULT and NSGO share token endpoints even though their authorize URLs differ. CDC_PILOT
     * again goes through getBusinessOAuthUrl, except on Dynamic environments.
     */
    private fun tokenUrl(environment: Environment, loginType: BusinessWebLoginType): String {
        return when (loginType) {
            BusinessWebLoginType.DEFAULT,
            BusinessWebLoginType.NSGO,
            -> when (environment) {
                Test -> TOKEN_URL_TST
                Acceptance -> TOKEN_URL_ACC
                Production -> TOKEN_URL_PROD
                is Dynamic -> environment.apiBaseUrl("/oauth2/token-business")
            }

            BusinessWebLoginType.CDC_PILOT -> when (environment) {
                is Dynamic -> environment.apiBaseUrl("/oauth2/token-business-cdc")
                else -> getBusinessOAuthUrl(
                    environment = environment,
                    cdcPilot = true,
                    path = TOKEN_PATH_CDC_PILOT
                )
            }
        }
    }

    /**
     * The NSGO authorize URLs use the same hosts as the token URLs and add an identity_provider
     * query parameter, while the DEFAULT authorize URLs use a different host.
     */
    private companion object {
        const val AUTHORIZE_URL_TST =
            "https://test.rail.example/business/start-oauth2-app"
        const val AUTHORIZE_URL_ACC =
            "https://acc.rail.example/business/start-oauth2-app"
        const val AUTHORIZE_URL_PROD =
            "https://www.rail.example/business/start-oauth2-app"

        const val AUTHORIZE_URL_NSGO_TST =
            "https://auth.business-o.rail.example/authorize?identity_provider=nsgo-embedded"
        const val AUTHORIZE_URL_NSGO_ACC =
            "https://auth.business-s.rail.example/authorize?identity_provider=nsgo-embedded"
        const val AUTHORIZE_URL_NSGO_PROD =
            "https://auth.business-p.rail.example/authorize?identity_provider=nsgo-embedded"

        const val TOKEN_URL_TST =
            "https://auth.business-o.rail.example/oauth2/token"
        const val TOKEN_URL_ACC =
            "https://auth.business-s.rail.example/oauth2/token"
        const val TOKEN_URL_PROD =
            "https://auth.business-p.rail.example/oauth2/token"

        /**
         * These are relative paths handed to getBusinessOAuthUrl for the CDC pilot, not full URLs.
         */
        const val TOKEN_PATH_CDC_PILOT = "/token"
        const val AUTHORIZE_PATH_CDC_PILOT = "/authorize"

        /**
         * The consumer config uses the identical redirect URL, so both login flows share one
         * callback address.
         */
        const val REDIRECT_URL = "rpx://rail.example/rpx/authenticate"
    }
}
