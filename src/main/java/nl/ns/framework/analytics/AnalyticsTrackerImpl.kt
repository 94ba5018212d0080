/*
 * Forwards analytics calls to Avo and Crashlytics, gated by the user's cookie consent. On
 * construction it starts three coroutines in the application scope. The first switches Crashlytics
 * collection on or off as consent changes. The second passes each global-context event from
 * ObserveGlobalContext to trackGlobalContextsEvent. The third keeps the Amplitude experiment user
 * flow collected. Screen changes go to ObserveGlobalContext, not straight to Avo. Avo events and
 * Crashlytics log lines are sent only while Avo consent holds, apart from the listed bypass event
 * types and consent screens.
 */
package nl.ns.framework.analytics

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.amplitude.ObserveAmplitudeExperimentUser
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.analytics.avo.usecase.ObserveGlobalContext
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AnalyticsTrackerImpl(
    private val crashlytics: FirebaseCrashlytics,
    private val avo: Avo,
    private val cookieConsentManager: CookieConsentManager,
    private val observeGlobalContext: ObserveGlobalContext,
    applicationScope: CoroutineScope,
    ioDispatcher: CoroutineDispatcher
) : AnalyticsTracker, KoinComponent {

    /**
     * Resolved through Koin on first access, which is the third coroutine in init.
     */
    private val amplitudeExperimentUser by inject<ObserveAmplitudeExperimentUser>()

    override val screenFlow: Flow<Avo.ScreenName?> = observeGlobalContext.screenFlow

    init {
        applicationScope.launch(ioDispatcher) {
            cookieConsentManager.cookieConsentFlow.collectLatest { cookieConsent ->
                // Enable or disable Crashlytics collection following the user's consent
                val consentStatus = cookieConsent
                    .sdkConsentStatusMap[CookieConsent.Sdk.FIREBASE_CRASHLYTICS]
                // collectLatest drops handling of an older consent value when a newer one arrives;
                // a missing Crashlytics entry passes null rather than false.
                crashlytics.setCrashlyticsCollectionEnabled(consentStatus?.isGranted)
            }
        }

        applicationScope.launch(ioDispatcher) {
            observeGlobalContext().collect { event -> trackGlobalContextsEvent(event) }
        }

        applicationScope.launch(ioDispatcher) {
            // Collected with no action, so the flow runs until it completes or the application
            // scope is cancelled.
            observeAmplitudeExperimentUser().invoke().collect()
        }
    }

    /**
     * Read on every call, so a consent change applies from the next event on.
     */
    private fun isAnalyticsConsentGranted() = cookieConsentManager.getConsentStatusForSdk(
        CookieConsent.Sdk.AVO
    ).isGranted

    fun trackGlobalContextsEvent(globalContextsEvent: Avo.AvoEvent.GlobalContextsEvent) {
        val screenName = globalContextsEvent.screenContext.screenName

        // The two consent screens are sent even without consent; on success the context event, a
        // screen view for the same screen and a breadcrumb of its raw name are sent in that order.
        if (isAnalyticsConsentGranted() || consentScreenNames.contains(screenName)) {
            avo.track(globalContextsEvent)
            avo.track(Avo.AvoEvent.ScreenViewEvent(screenName))
            crashlytics.log(screenName.underlying)
        }
    }

    override fun setUserProperties(properties: Map<AnalyticsUserProperty, String>) {
        // The exhaustive when forces a key for every new enum constant; for example HAS_PAS with
        // "true" sets the custom key "has_pas" to "true", with no consent check.
        properties.forEach { (property, value) ->
            when (property) {
                AnalyticsUserProperty.ENVIRONMENT -> "environment"
                AnalyticsUserProperty.APP_LANGUAGE -> "app_language"
                AnalyticsUserProperty.LOGGED_IN_CONSUMER -> "logged_in_consumer"
                AnalyticsUserProperty.LOGGED_IN_BUSINESS -> "logged_in_business"
                AnalyticsUserProperty.HAS_PAS -> "has_pas"
                AnalyticsUserProperty.HAS_FLEX -> "has_flex"
                AnalyticsUserProperty.OV_CARDS -> "ov_cards"
                AnalyticsUserProperty.OV_CARDS_LINKED -> "ov_cards_linked"
                AnalyticsUserProperty.OV_CARDS_UNLINKED -> "ov_cards_unlinked"
                AnalyticsUserProperty.SHOW_FARE_IN_TRIPS_VIEW -> "show_fare_in_trips_view"
            }.let { propertyName ->
                crashlytics.setCustomKey(
                    propertyName,
                    value
                )
            }
        }
    }

    override fun trackEvent(event: Avo.AvoEvent) {
        // Bypass compares the exact runtime class, so only CookieConsentChangeEvent itself skips
        // the consent check.
        if (isAnalyticsConsentGranted() || bypassEventTypes.contains(event::class)) {
            avo.track(event)
            crashlytics.log(event.toString())
        }
    }

    override fun trackScreen(screenName: Avo.ScreenName) {
        // Only updates the global context; any resulting event reaches Avo through the collector
        // started in init.
        observeGlobalContext.updateScreenName(screenName)
    }

    override fun trackScreenWithExperiments(
        screenName: Avo.ScreenName,
        experiments: List<Experiment?>
    ) {
        observeGlobalContext.updateScreenNameWithExperiments(screenName, experiments.filterNotNull())
    }

    override fun trackButtonClickEvent(uniqueName: String) {
        trackEvent(Avo.AvoEvent.ButtonClickEvent(BUTTON, uniqueName))
    }

    override fun trackSelectContent(contentType: String, id: String?) {
        // Content without an id names nothing to track.
        if (id != null) {
            trackEvent(Avo.AvoEvent.ButtonClickEvent(contentType, id))
        }
    }

    override fun trackLegacyScreenView(screenName: String) {
        // The tracking plan has no name for these screens; they are kept as Crashlytics
        // breadcrumbs, with the same consent as the tracked screens.
        if (isAnalyticsConsentGranted()) {
            crashlytics.log(screenName)
        }
    }

    override fun trackThrowable(throwable: Throwable) {
        // Not consent-gated here; whether it is sent follows the collection flag set in init.
        crashlytics.recordException(throwable)
    }

    override fun trackLegacyEvent(category: String, action: String, label: String, value: Long?) {
        if (isAnalyticsConsentGranted()) {
            // listOfNotNull drops a null value; for example trackEvent("search", mapOf("q" to
            // "x")) arrives with label "" and logs "search q=x " with a trailing space.
            crashlytics.log(listOfNotNull(category, action, label, value).joinToString(" "))
        }
    }

    private fun observeAmplitudeExperimentUser(): ObserveAmplitudeExperimentUser =
        amplitudeExperimentUser

    private companion object {
        const val BUTTON = "button"
    }
}
