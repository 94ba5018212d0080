/*
 * Builds the feedback page URL for the current environment, language, push id, location and
 * optional trip details. invoke always builds the plain feedback URL first; only when a consumer
 * is logged in and the KtoFeedbackAuthUrl flag is on does it also build a login URL. It then
 * passes both to retrieveAuthenticatedUrl, with the plain URL as fallback. Both URLs go through
 * buildUrl, so they carry identical query parameters and differ only in their base endpoint.
 */
package nl.ns.android.feedbackKto.domain.usecase

import nl.ns.android.domein.home.widgets.favoritelocations.HasLocationPermission
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.authentication.domain.CheckUserLoggedIn
import nl.ns.lib.authentication.domain.usecase.RetrieveAuthenticatedUrl
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.pushmessaging.domain.usecase.GetPushId
import nl.ns.lib.userlocation.data.toLocation
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import okhttp3.HttpUrl.Companion.toHttpUrl

class GetFeedbackUrlImpl(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getLastUserLocation: GetLastUserLocation,
    private val hasLocationPermission: HasLocationPermission,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val retrieveAuthenticatedUrl: RetrieveAuthenticatedUrl,
    private val environment: Environment,
    private val getPushId: GetPushId,
    private val featureFlagRepository: FeatureFlagRepository
) : GetFeedbackUrl {

    /**
     * Fixed hosts for Production and Acceptance; a Dynamic environment derives its base from
     * apiBaseUrl instead.
     */
    private companion object {
        const val EHIJR_ACCEPTANCE_URL = "https://hoeisjereis-accp.ns.nl/link/nsfeedback"
        const val EHIJR_AUTH_ACCEPTANCE_URL = "https://hoeisjereis-accp.ns.nl/idp/login"
        const val EHIJR_PRODUCTION_URL = "https://hoeisjereis.ns.nl/link/nsfeedback"
        const val EHIJR_PRODUCTION_AUTH_URL = "https://hoeisjereis.ns.nl/idp/login"
    }

    private suspend fun buildUrl(
        endpoint: String,
        callbackToken: String?,
        trigger: String?,
        trainNumbers: Array<String>?,
        trainTimeStamps: Array<String>?,
        uicCodes: Array<String>?,
        pushId: String?,
        ktoUserId: String
    ): String {
        // Any configured language other than EN, not only Dutch, is sent as "nl".
        val language = if (getConfiguredLanguage() == Language.EN) "en" else "nl"
        // Location is read only with permission granted; a missing last location also gives null,
        // and then lat and lng are left out.
        val location = if (hasLocationPermission()) {
            getLastUserLocation()?.toLocation()
        } else {
            null
        }

        // toHttpUrl throws IllegalArgumentException when the endpoint is not a valid http or https
        // URL, so a malformed Dynamic base fails here.
        val urlBuilder = endpoint.toHttpUrl().newBuilder()
        // The user id is always sent, while pushToken is added only when a push id exists.
        urlBuilder.addQueryParameter("id", ktoUserId)
        if (pushId != null) {
            urlBuilder.addQueryParameter("pushToken", pushId)
        }
        urlBuilder.addQueryParameter("language", language)

        if (trigger != null) {
            urlBuilder.addQueryParameter("trigger", trigger)
        }
        // An empty callback token is dropped just like null, whereas an empty trigger string is
        // still added.
        if (!callbackToken.isNullOrEmpty()) {
            urlBuilder.addQueryParameter("callbackToken", callbackToken)
        }

        // All three arrays must be non-null or none of the three parameters is added. Their
        // lengths are not compared, and each is joined in its own order, e.g. trainNumbers
        // ["1","2"] gives trainnumbers=1,2 before encoding.
        if (uicCodes != null && trainNumbers != null && trainTimeStamps != null) {
            // multi-param with comma...
            urlBuilder.addQueryParameter("stations", uicCodes.joinToString(","))
            urlBuilder.addQueryParameter("trainnumbers", trainNumbers.joinToString(","))
            urlBuilder.addQueryParameter("timestamps", trainTimeStamps.joinToString(","))
        }

        if (location != null) {
            // Coordinates use Double.toString, so the decimal separator is always a dot regardless
            // of locale.
            urlBuilder.addQueryParameter("lat", location.latitude.toString())
            urlBuilder.addQueryParameter("lng", location.longitude.toString())
        }

        return urlBuilder.build().toString()
    }

    private suspend fun feedbackUrl(
        callbackToken: String?,
        trigger: String?,
        trainNumbers: Array<String>?,
        trainTimeStamps: Array<String>?,
        uicCodes: Array<String>?,
        pushId: String?,
        ktoUserId: String
    ): String {
        val baseUrl = when (environment) {
            Environment.Production -> EHIJR_PRODUCTION_URL
            Environment.Acceptance -> EHIJR_ACCEPTANCE_URL
            is Environment.Dynamic -> environment.apiBaseUrl("/hoeisjereis/")
        }
        return buildUrl(baseUrl, callbackToken, trigger, trainNumbers, trainTimeStamps, uicCodes, pushId, ktoUserId)
    }

    private suspend fun loginUrl(
        callbackToken: String?,
        trigger: String?,
        trainNumbers: Array<String>?,
        trainTimeStamps: Array<String>?,
        uicCodes: Array<String>?,
        pushId: String?,
        ktoUserId: String
    ): String {
        val baseUrl = when (environment) {
            Environment.Production -> EHIJR_PRODUCTION_AUTH_URL
            Environment.Acceptance -> EHIJR_AUTH_ACCEPTANCE_URL
            is Environment.Dynamic -> environment.apiBaseUrl("/hoeisjereis-auth/")
        }
        return buildUrl(baseUrl, callbackToken, trigger, trainNumbers, trainTimeStamps, uicCodes, pushId, ktoUserId)
    }

    override suspend fun invoke(
        callbackToken: String?,
        trigger: String?,
        trainNumbers: Array<String>?,
        trainTimeStamps: Array<String>?,
        uicCodes: Array<String>?,
        ktoUserId: String
    ): String? {
        // The push id is fetched once and shared by both URLs, so feedback and login URLs carry
        // the same pushToken.
        val pushId = getPushId()
        val feedbackUrl = feedbackUrl(
            callbackToken, trigger, trainNumbers, trainTimeStamps, uicCodes, pushId, ktoUserId
        )
        return when {
            // The plain URL is returned when the consumer is not logged in or the flag is off, and
            // in that case the login URL is never built.
            !checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures() || !featureFlagRepository.get(FeatureFlag.SingleValue.KtoFeedbackAuthUrl) -> {
                feedbackUrl
            }
            else -> {
                val loginUrl = loginUrl(callbackToken, trigger, trainNumbers, trainTimeStamps, uicCodes, pushId, ktoUserId)
                // still add feedback URL as fallback when auth fails
                retrieveAuthenticatedUrl.retrieveWithFallback(loginUrl, feedbackUrl)
            }
        }
    }
}
