/*
 * Drives AnalyticsTrackerImpl through a real AvoImpl whose Snowplow destination records every
 * self-describing event, so the tests check what leaves the tracker. Consent is fixed for each
 * tracker by a manager that reports one status for every category and SDK. The tracker's own
 * consent and context collectors never run, because the test dispatcher is not advanced.
 * Crashlytics is a relaxed mock, checked only for logged lines and recorded throwables.
 */
package nl.ns.framework.analytics

import android.app.Application
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.mockk.mockk
import io.mockk.verify
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestScope
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.analytics.avo.AvoEnv
import nl.ns.framework.analytics.avo.AvoImpl
import nl.ns.framework.analytics.avo.AvoSnowplowDestination
import nl.ns.framework.analytics.avo.ICustomDestination
import nl.ns.framework.cookieconsent.ConsentStatus
import nl.ns.framework.cookieconsent.CookieConsent
import nl.ns.framework.cookieconsent.CookieConsentManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackerImplTest {

    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test. It
     * collects from every tracker that the test builds.
     */
    private val snowplow = RecordingSnowplowDestination()

    /**
     * Builds a tracker whose consent categories and SDKs all share avoConsent. The custom
     * destination ignores every call, so only Snowplow output is visible.
     */
    private fun tracker(avoConsent: ConsentStatus, crashlytics: FirebaseCrashlytics = mockk(relaxed = true)): AnalyticsTracker {
        val avo = AvoImpl(
            env = AvoEnv.PROD,
            platform = Avo.Platform.ANDROID,
            language = Avo.Language.NL,
            nsEnvironment = Avo.NsEnvironment.PRODUCTION,
            snowplowDestination = snowplow,
            elrifenDestination = NoCustomDestination(),
        )
        // The dispatcher is never advanced: the consent and context collectors started in init
        // are not part of what is tested here.
        val scope = TestScope()
        return AnalyticsTrackerImpl(
            crashlytics = crashlytics,
            avo = avo,
            cookieConsentManager = FixedConsentManager(avoConsent),
            observeGlobalContext = mockk(relaxed = true),
            applicationScope = scope,
            ioDispatcher = StandardTestDispatcher(scope.testScheduler),
        )
    }

    @Test
    fun `a tracked event reaches the Snowplow destination with its properties`() {
        tracker(ConsentStatus.GRANTED).trackEvent(
            Avo.AvoEvent.ButtonClickEvent(buttonType = "button", uniqueName = "plan_trip"),
        )

        // Only the schema of each recorded event is compared here. The schema string carries a
        // version, so name and version must both match exactly.
        assertEquals(listOf("iglu:nl.ns/button_click/jsonschema/2-0-6"), snowplow.events.map { it.first })
        val data = snowplow.events.single().second
        assertEquals("button", data["button_type"])
        assertEquals("plan_trip", data["unique_name"])
        // platform and language come from the AvoImpl constructor, not from the event, and are
        // expected in lower case.
        assertEquals("android", data["platform"])
        assertEquals("nl", data["language"])
    }

    @Test
    fun `without analytics consent only consent changes are sent`() {
        val tracker = tracker(ConsentStatus.DENIED)

        // With DENIED consent an ordinary event is dropped before it reaches Snowplow.
        tracker.trackEvent(Avo.AvoEvent.ButtonClickEvent(buttonType = "button", uniqueName = "plan_trip"))
        assertEquals(emptyList<String>(), snowplow.events.map { it.first })

        // A consent change event is sent even while consent is denied, so it is the only event
        // recorded.
        tracker.trackEvent(Avo.AvoEvent.CookieConsentChangeEvent("1"))
        assertEquals(listOf("iglu:nl.ns/cookie_consent_change/jsonschema/1-0-2"), snowplow.events.map { it.first })
    }

    @Test
    fun `a named event outside the tracking plan is logged with its parameters only with consent`() {
        val crashlytics = mockk<FirebaseCrashlytics>(relaxed = true)

        // The same Crashlytics mock serves both trackers. The first call must leave no log line,
        // so the later verify can only match the granted tracker's line.
        tracker(ConsentStatus.DENIED, crashlytics).trackEvent("favorite_add", mapOf("destination_type" to "STATION"))
        verify(exactly = 0) { crashlytics.log(any()) }

        tracker(ConsentStatus.GRANTED, crashlytics).trackEvent("favorite_add", mapOf("destination_type" to "STATION"))
        // The line starts with the event name followed by key=value pairs; startsWith allows
        // anything after them.
        verify { crashlytics.log(match { it.startsWith("favorite_add destination_type=STATION") }) }
    }

    @Test
    fun `a caught throwable is recorded by the crash reporter`() {
        val crashlytics = mockk<FirebaseCrashlytics>(relaxed = true)
        val error = IllegalStateException("badge stream failed")

        // Consent is denied on purpose: recording a throwable must not depend on analytics
        // consent.
        tracker(ConsentStatus.DENIED, crashlytics).trackThrowable(error)

        verify { crashlytics.recordException(error) }
    }

    /**
     * Only trackSelfDescribingEvent records anything, and it keeps schema and data while dropping
     * the contexts.
     */
    private class RecordingSnowplowDestination : AvoSnowplowDestination {
        val events = mutableListOf<Pair<String, Map<String, Any?>>>()

        override fun make(env: AvoEnv) = Unit

        override fun trackSelfDescribingEvent(schema: String, data: Map<String, Any?>, contexts: List<Any?>) {
            events += schema to data
        }

        override fun identify(userId: String) = Unit

        override fun unidentify() = Unit
    }

    private class NoCustomDestination : ICustomDestination {
        override fun make(env: AvoEnv) = Unit
        override fun identify(userId: String) = Unit
        override fun unidentify() = Unit
        override fun setUserProperties(userId: String, userProperties: Map<String, Any?>) = Unit
        override fun revenue(amount: Double, eventProperties: Map<String, Any?>) = Unit
        override fun logPage(pageName: String, eventProperties: Map<String, Any?>) = Unit
        override fun logEvent(eventName: String, eventProperties: Map<String, Any?>) = Unit
    }

    /**
     * The same status is used for all four categories and for every SDK entry, so getValue always
     * finds a key.
     */
    private class FixedConsentManager(status: ConsentStatus) : CookieConsentManager {
        override val cookieConsentFlow: StateFlow<CookieConsent> = MutableStateFlow(
            CookieConsent(status, status, status, status, CookieConsent.Sdk.entries.associateWith { status }),
        )

        /**
         * update does nothing, so consent stays fixed for the life of the tracker.
         */
        override suspend fun update(cookieConsent: CookieConsent) = Unit

        override fun getConsentStatusForSdk(sdk: CookieConsent.Sdk): ConsentStatus =
            cookieConsentFlow.value.sdkConsentStatusMap.getValue(sdk)
    }
}
