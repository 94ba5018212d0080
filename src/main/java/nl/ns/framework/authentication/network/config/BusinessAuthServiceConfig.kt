/*
 * Works out, per Environment, the business identity server's OAuth2 client id and URLs, and builds
 * Retrofit clients for the normal and the CDC token servers. The client id and URL functions do
 * not depend on each other. create and createCdc both call getBusinessOAuthUrl with path "/", so
 * the base URL ends in a slash. Retrofit needs that slash to append the relative "token" and
 * "revoke" paths.
 */
package nl.ns.framework.authentication.network.config

import nl.ns.framework.authentication.network.BusinessAuthApiService
import nl.ns.framework.authentication.network.CDCAuthApiService
import nl.ns.framework.network.environment.Environment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The OAuth2 client id of the app on the business identity server; the CDC login has its own.
 */
fun getBusinessOauthClientId(environment: Environment, cdcFlow: Boolean): String {
    // Dynamic returns from the function at once, so it never gets the "-cdc" suffix. For example,
    // Test with cdcFlow gives reisplanner-business-test-cdc.
    val clientId = when (environment) {
        Environment.Production -> "reisplanner-business-prod"
        Environment.Acceptance -> "reisplanner-business-accept"
        Environment.Test -> "reisplanner-business-test"
        is Environment.Dynamic -> return "mock_client_id"
    }
    return if (cdcFlow) "$clientId-cdc" else clientId
}

/**
 * The extension has the same JVM signature as the top-level function above, so JvmName gives it a
 * different JVM name to avoid a clash.
 */
@JvmName("businessOauthClientId")
fun Environment.getBusinessOauthClientId(cdcFlow: Boolean): String = getBusinessOauthClientId(this, cdcFlow)

/**
 * The URL of [path] (starting with "/") on the business identity server, or on its CDC pilot
 * server when [cdcPilot] is set.
 */
fun getBusinessOAuthUrl(environment: Environment, cdcPilot: Boolean, path: String): String {
    // Dynamic builds its URL from apiBaseUrl plus path and returns at once, so it skips the host
    // assembly below.
    val server = when (environment) {
        Environment.Production -> "p"
        Environment.Acceptance -> "s"
        Environment.Test -> "o"
        is Environment.Dynamic -> return environment.apiBaseUrl(if (cdcPilot) "/oauth2/cdc" else "/oauth2") + path
    }
    // The CDC pilot differs from the normal server only in this host prefix.
    val host = if (cdcPilot) "auth-cdc" else "auth"
    // For example, Production with no pilot and path "/" joins host auth with server letter p, and
    // the URL ends in "/oauth2/".
    return "https://$host.business-$server.rail.example/oauth2$path"
}

object BusinessAuthServiceConfig {

    @JvmStatic
    fun create(environment: Environment, client: OkHttpClient): BusinessAuthApiService =
        retrofit(getBusinessOAuthUrl(environment, cdcPilot = false, path = "/"), client)
            .create(BusinessAuthApiService::class.java)

    @JvmStatic
    fun createCdc(environment: Environment, client: OkHttpClient): CDCAuthApiService =
        retrofit(getBusinessOAuthUrl(environment, cdcPilot = true, path = "/"), client)
            .create(CDCAuthApiService::class.java)

    /**
     * Both services share this builder. Gson turns the JSON replies into types such as
     * OAuth2Response.
     */
    private fun retrofit(baseUrl: String, client: OkHttpClient): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
