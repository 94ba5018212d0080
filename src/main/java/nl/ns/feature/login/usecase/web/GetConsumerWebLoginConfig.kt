/*
 * Builds the PKCE OAuth configuration for consumer web login from the current environment and the
 * configured language. For the fixed environments, the client id, token URL and authorize URL come
 * from three maps keyed by Test, Acceptance and Production. Dynamic environments fall back to a
 * fixed client id and derive their URLs from apiBaseUrl. Unlike the business config, the language
 * is sent both as acceptLanguage and as a language query parameter on the fixed authorize URLs.
 */
package nl.ns.feature.login.usecase.web

import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.network.environment.Environment.Acceptance
import nl.ns.framework.network.environment.Environment.Dynamic
import nl.ns.framework.network.environment.Environment.Production
import nl.ns.framework.network.environment.Environment.Test
import nl.ns.framework.network.environment.GetEnvironment
import nl.ns.oauthpkce.NSOAuthPKCEConfig
import okhttp3.HttpUrl.Companion.toHttpUrl

class GetConsumerWebLoginConfig(
    private val getEnvironment: GetEnvironment,
    private val getConfiguredLanguage: GetConfiguredLanguage,
) {
    /**
     * Only the three fixed environments are keys, so a Dynamic lookup misses; getOrDefault in
     * invoke and the when branches below handle that case.
     */
    private val clientIds = mapOf(
        Test to CLIENT_ID_TST,
        Acceptance to CLIENT_ID_ACC,
        Production to CLIENT_ID_PROD,
    )

    private val tokenUrls = mapOf(
        Test to TOKEN_URL_TST,
        Acceptance to TOKEN_URL_ACC,
        Production to TOKEN_URL_PROD,
    )

    private val authorizeUrls = mapOf(
        Test to AUTHORIZE_URL_TST,
        Acceptance to AUTHORIZE_URL_ACC,
        Production to AUTHORIZE_URL_PROD,
    )

    operator fun invoke(): NSOAuthPKCEConfig {
        val environment = getEnvironment()
        return NSOAuthPKCEConfig(
            clientId = clientIds.getOrDefault(environment, CLIENT_ID_DYNAMIC),
            redirectUrl = REDIRECT_URL,
            tokenUrl = tokenUrl(environment),
            authorizeUrl = authorizeUrl(environment),
            acceptLanguage = getConfiguredLanguage().code,
        )
    }

    private fun authorizeUrl(environment: Environment): String {
        return when (environment) {
            Test, Acceptance, Production -> {
                // The !! relies on the enclosing when branch: only the three keyed environments
                // reach this line, so the lookup cannot return null.
                val authorizeUrl = authorizeUrls[environment]!!
                // For example, Production with language code nl yields the production authorize
                // URL plus ?language=nl. getConfiguredLanguage is called again here, separately
                // from the acceptLanguage call in invoke.
                authorizeUrl.toHttpUrl()
                    .newBuilder()
                    .addQueryParameter("language", getConfiguredLanguage().code)
                    .toString()
            }

            is Dynamic -> environment.apiBaseUrl("/oauth2/authorize-consumer")
        }
    }

    /**
     * Fixed environments read the token map, guarded by the same when branch, while Dynamic
     * appends the consumer token path to apiBaseUrl.
     */
    private fun tokenUrl(environment: Environment): String {
        return when (environment) {
            Test, Acceptance, Production -> tokenUrls[environment]!!
            is Dynamic -> environment.apiBaseUrl("/oauth2/token-consumer")
        }
    }

    private companion object {
        const val CLIENT_ID_TST = "YOUR_CLIENT_ID_TST"
        const val CLIENT_ID_ACC = "YOUR_CLIENT_ID_ACC"
        const val CLIENT_ID_PROD = "YOUR_CLIENT_ID_PROD"
        const val CLIENT_ID_DYNAMIC = "mock-client-id"

        const val AUTHORIZE_URL_TST =
            "https://loginapitest.rail.example/oauth/authorize"
        const val AUTHORIZE_URL_ACC =
            "https://loginapi.acceptatie.rail.example/oauth/authorize"
        const val AUTHORIZE_URL_PROD =
            "https://loginapi.rail.example/oauth/authorize"

        const val TOKEN_URL_TST =
            "https://loginapitest.rail.example/oauth/token"
        const val TOKEN_URL_ACC =
            "https://loginapi.acceptatie.rail.example/oauth/token"
        const val TOKEN_URL_PROD =
            "https://loginapi.rail.example/oauth/token"

        const val REDIRECT_URL = "rpx://rail.example/rpx/authenticate"
    }
}
