/*
 * Forwards the app's tracking calls to Firebase. Crash logs and exceptions go to Crashlytics; user
 * properties, screen views, content selections and events go to Analytics as Bundles. Enum user
 * properties are mapped to fixed string names, and legacy events are flattened into one generic
 * "event" with category, action and label params. Free-form events hand their param map to
 * FirebaseParamsToBundle. The class holds no state beyond the two Firebase instances it is given.
 */
package nl.ns.lib.analytics.data

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import nl.ns.lib.analytics.domain.AnalyticsTracker
import nl.ns.lib.analytics.domain.AnalyticsUserProperty

/**
 * Enables tracking by using [FirebaseAnalytics].
 */
internal class AnalyticsTrackerImpl(
    val analytics: FirebaseAnalytics,
    val crashlytics: FirebaseCrashlytics,
) : AnalyticsTracker {

    override fun addCrashLog(log: String) {
        crashlytics.log(log)
    }

    /**
     * Each enum key is mapped to its Firebase property name; a key with no mapping yields null, is
     * logged as an error and skipped, and the remaining properties are still set.
     */
    override fun setUserProperties(properties: Map<AnalyticsUserProperty, String>) {
        properties.forEach { (key, value) ->
            val transform = when (key) {
                AnalyticsUserProperty.ENVIRONMENT -> "environment"
                AnalyticsUserProperty.APP_LANGUAGE -> "app_language"
                AnalyticsUserProperty.LOGGED_IN_CONSUMER -> "logged_in_consumer"
                AnalyticsUserProperty.LOGGED_IN_BUSINESS -> "logged_in_business"
                AnalyticsUserProperty.HAS_PAS -> "has_pas"
                AnalyticsUserProperty.HAS_FLEX -> "has_flex"
                AnalyticsUserProperty.OV_CARDS -> "ov_cards"
                AnalyticsUserProperty.OV_CARDS_LINKED -> "ov_cards_linked"
                AnalyticsUserProperty.OV_CARDS_UNLINKED -> "ov_cards_unlinked"
                else -> {
                    Log.e(
                        AnalyticsTrackerImpl::class.java.simpleName,
                        "Unknown userProperty `$key`. Ignoring."
                    )
                    null
                }
            }
            if (transform != null) {
                analytics.setUserProperty(transform, value)
            }
        }
    }

    @Deprecated(message = "We should not use this Events anymore but switch to GA4 style.")
    override fun trackEvent(category: String, action: String, label: String, value: Long?) {
        // Each text field is cut to its first 100 characters, so a 150-character label arrives as
        // 100 characters; a null value is left out of the bundle rather than written as a default.
        val bundle = Bundle().apply {
            putString("category", category.truncate(100))
            putString("action", action.truncate(100))
            putString("label", label.truncate(100))
            value?.let { putLong("value", it) }
        }
        analytics.logEvent("event", bundle)
    }

    override fun trackScreen(screenName: String) {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        }
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }

    /**
     * The item id param is only added when an id is given, so a null id sends the event with the
     * content type alone.
     */
    override fun trackSelectContent(contentType: String, id: String?) {
        val bundle = bundleOf(
            FirebaseAnalytics.Param.CONTENT_TYPE to contentType
        )
        id?.let { bundle.putString(FirebaseAnalytics.Param.ITEM_ID, it) }
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle)
    }

    override fun trackThrowable(throwable: Throwable) {
        println("Tracking throwable. $throwable")
        crashlytics.recordException(throwable)
    }

    /**
     * The name is passed to the validator before logging, and the params are converted by
     * FirebaseParamsToBundle, which may leave out values of unsupported types.
     */
    override fun trackEvent(name: String, params: Map<String, Any>) {
        FirebaseParamValidator.validateEventNameOrThrow(name)
        analytics.logEvent(name, FirebaseParamsToBundle.toBundle(params))
    }

    /**
     * Truncates this string to at most [maxLength] characters.
     */
    private fun String.truncate(maxLength: Int) = substring(0, Math.min(length, maxLength))
}
