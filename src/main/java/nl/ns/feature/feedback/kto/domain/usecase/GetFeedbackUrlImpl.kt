/*
 * Builds the web address that opens the feedback page. It carries query parameters for the user
 * id, push token, language, optional trip data and the last known location. invoke reads the
 * stored ktoUserId and the push id once and always builds the plain feedback URL first. Only when
 * the consumer is logged in and the KtoFeedbackAuthUrl flag is on does it build the same query
 * against the login endpoint. Both addresses then go to retrieveWithFallback. resolveFeedbackUrl
 * and resolveAuthUrl differ only in the base endpoint they pick, so both share the parameter set
 * from buildUrl.
 */
package nl.ns.feature.feedback.kto.domain.usecase

import nl.ns.component.permissions.location.HasLocationPermission
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrl
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.pushmessaging.usecase.GetPushId
import nl.ns.lib.ehijr.domain.KtoPreferences
import nl.ns.lib.userlocation.domain.GetLastUserLocation
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * All collaborators are injected as read-only properties, and the class keeps no state between
 * calls.
 */
class GetFeedbackUrlImpl(
    private val getConfiguredLanguage: GetConfiguredLanguage,
    private val getLastUserLocation: GetLastUserLocation,
    private val hasLocationPermission: HasLocationPermission,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    private val retrieveAuthenticatedUrl: RetrieveAuthenticatedUrl,
    private val environment: Environment,
    private val getPushId: GetPushId,
    private val featureFlagRepository: FeatureFlagRepository,
    private val ktoPreferences: KtoPreferences
) : GetFeedbackUrl {

    /**
     * endpoint must parse as an absolute http or https URL, because toHttpUrl throws
     * IllegalArgumentException otherwise. OkHttp percent-encodes each added value.
     */
    private suspend fun buildUrl(
        endpoint: String,
        callbackToken: String?,
        trigger: String?,
        trainNumbers: List<String>?,
        trainTimeStamps: List<String>?,
        uicCodes: List<String>?,
        pushId: String?,
        ktoUserId: String
    ): String {
        // Every language other than EN is sent as "nl".
        val language =
            if (getConfiguredLanguage() == Language.EN) "en" else "nl"
        // Without location permission the last location is not read, so lat and lng are left out
        // of the query.
        val location = if (!hasLocationPermission.invoke()) null else getLastUserLocation()
        return endpoint.toHttpUrl().newBuilder().apply {
            addQueryParameter("id", ktoUserId)
            // pushToken and trigger are omitted only when null, so an empty string is still sent
            // as an empty parameter.
            if (pushId != null) addQueryParameter("pushToken", pushId)
            addQueryParameter("language", language)

            if (trigger != null) {
                addQueryParameter("trigger", trigger)
            }

            // callbackToken is stricter: it is skipped when null and also when empty.
            if (!callbackToken.isNullOrEmpty()) {
                addQueryParameter("callbackToken", callbackToken)
            }

            // The trip parameters are sent all together or not at all, so one null list drops all
            // three. The lengths are not compared. For example, uicCodes ["a","b"] becomes
            // stations=a,b, and an empty list gives an empty value.
            if (uicCodes != null && trainNumbers != null && trainTimeStamps != null) {
                addQueryParameter("stations", uicCodes.joinToString(","))
                addQueryParameter("trainnumbers", trainNumbers.joinToString(","))
                addQueryParameter("timestamps", trainTimeStamps.joinToString(","))
            }

            // Coordinates use Double.toString, so 52.1 is sent as "52.1".
            location?.let {
                addQueryParameter("lat", it.latitude.toString())
                addQueryParameter("lng", it.longitude.toString())
            }
        }.build().toString()
    }

    private suspend fun resolveFeedbackUrl(
        callbackToken: String?,
        trigger: String?,
        trainNumbers: List<String>?,
        trainTimeStamps: List<String>?,
        uicCodes: List<String>?,
        pushId: String?,
        ktoUserId: String
    ): String {
        // The when covers every Environment. Dynamic builds its endpoint from the configured API
        // base plus the given path, while the others use fixed constants.
        val endpoint = when (environment) {
            Environment.Production -> EHIJR_PRODUCTION_URL
            Environment.Acceptance -> EHIJR_ACCEPTANCE_URL
            Environment.Test -> EHIJR_TEST_URL
            is Environment.Dynamic -> environment.apiBaseUrl("/hoeisjereis/")
        }
        return buildUrl(
            endpoint = endpoint,
            callbackToken = callbackToken,
            trigger = trigger,
            trainNumbers = trainNumbers,
            trainTimeStamps = trainTimeStamps,
            uicCodes = uicCodes,
            pushId = pushId,
            ktoUserId = ktoUserId
        )
    }

    private suspend fun resolveAuthUrl(
        callbackToken: String?,
        trigger: String?,
        trainNumbers: List<String>?,
        trainTimeStamps: List<String>?,
        uicCodes: List<String>?,
        pushId: String?,
        ktoUserId: String
    ): String {
        // This mirrors resolveFeedbackUrl's choice but selects the login endpoints, so the query
        // parameters match those of the fallback URL.
        val authUrl = when (environment) {
            Environment.Production -> EHIJR_AUTH_PRODUCTION_URL
            Environment.Acceptance -> EHIJR_AUTH_ACCEPTANCE_URL
            Environment.Test -> EHIJR_AUTH_TEST_URL
            is Environment.Dynamic -> environment.apiBaseUrl("/hoeisjereis-auth/")
        }
        return buildUrl(
            endpoint = authUrl,
            callbackToken = callbackToken,
            trigger = trigger,
            trainNumbers = trainNumbers,
            trainTimeStamps = trainTimeStamps,
            uicCodes = uicCodes,
            pushId = pushId,
            ktoUserId = ktoUserId
        )
    }

    /**
     * On the authenticated path the result is whatever retrieveWithFallback returns. Otherwise it
     * is the plain feedback URL.
     */
    override suspend fun invoke(
        callbackToken: String?,
        trigger: String?,
        trainNumbers: List<String>?,
        trainTimeStamps: List<String>?,
        uicCodes: List<String>?
    ): String? {
        // The id and push id are read once here and shared by both URLs, so the two addresses
        // carry the same values.
        val ktoUserId = ktoPreferences.ktoUserId
        val pushId = getPushId()

        // The plain URL is built before the login check because it is both the direct result and
        // the fallback argument below.
        val feedbackUrl = resolveFeedbackUrl(
            callbackToken,
            trigger,
            trainNumbers,
            trainTimeStamps,
            uicCodes,
            pushId,
            ktoUserId
        )

        // Only use the authenticated URL if the user is logged in and the feature flag is enabled
        if (!checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures() ||
            !featureFlagRepository.get(FeatureFlag.SingleValue.KtoFeedbackAuthUrl)
        ) {
            return feedbackUrl
        }

        val authUrl = resolveAuthUrl(
            callbackToken,
            trigger,
            trainNumbers,
            trainTimeStamps,
            uicCodes,
            pushId,
            ktoUserId
        )
        // feedbackUrl is passed as the fallback argument next to the authenticated login address.
        return retrieveAuthenticatedUrl.retrieveWithFallback(authUrl, feedbackUrl)
    }

    /**
     * These per-environment base addresses serve only Production, Acceptance and Test; Dynamic
     * derives its own.
     */
    private companion object {
        const val EHIJR_PRODUCTION_URL = "https://hoeisjereis.ns.nl/link/nsfeedback"
        const val EHIJR_TEST_URL = "https://hoeisjereis-test.ns.nl/link/nsfeedback"
        const val EHIJR_ACCEPTANCE_URL = "https://hoeisjereis-accp.ns.nl/link/nsfeedback"

        const val EHIJR_AUTH_PRODUCTION_URL = "https://hoeisjereis.ns.nl/idp/login"
        const val EHIJR_AUTH_TEST_URL = "https://hoeisjereis-test.ns.nl/idp/login"
        const val EHIJR_AUTH_ACCEPTANCE_URL = "https://hoeisjereis-accp.ns.nl/idp/login"
    }
}
