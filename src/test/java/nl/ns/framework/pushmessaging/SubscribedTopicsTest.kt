/*
 * Exercises SubscribedTopicsRepository from the full app Koin graph, with only Firebase messaging
 * and analytics mocked. Each topic carries its subscription time and maximum age in epoch
 * milliseconds. unsubscribeFromExpiredTopics compares these with the time it is given,
 * unsubscribes expired topics at Firebase and drops them from storage. Because subscriptions are
 * persisted, the fresh repository fetched on every access sees what the previous one wrote.
 */
package nl.ns.framework.pushmessaging

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.FirebaseMessaging
import io.mockk.mockk
import io.mockk.verify
import java.time.LocalDateTime
import java.time.ZoneId
import kotlin.time.Duration.Companion.days
import nl.ns.android.di.appModule
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.frameworksModule
import nl.ns.framework.pushmessaging.topics.Topic
import nl.ns.lib.libsModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscribedTopicsTest {

    // Firebase does not start here: its messaging client is the one outside piece replaced.
    private val firebase = mockk<FirebaseMessaging>(relaxed = true)

    /**
     * Koin starts when the test instance is built and stops after each test, so every test gets
     * its own graph.
     */
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(
            appModule,
            frameworksModule,
            libsModule,
            module {
                single { firebase }
                single { mockk<AnalyticsTracker>(relaxed = true) }
            },
        )
    }.koin

    @After
    fun tearDown() {
        stopKoin()
    }

    // A new repository each time, as the screens get one: the subscriptions live in the stored property.
    private val topics get() = koin.get<SubscribedTopicsRepository>()

    @Test
    fun `a topic is kept until its maximum age has passed, then dropped at Firebase and locally, and unsubscribing removes it`() {
        // A fixed time, turned into epoch milliseconds in the system zone, keeps the age checks
        // independent of the clock.
        val now = LocalDateTime.of(2026, 12, 13, 12, 0)
        val subscribedAt = now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        topics.subscribe(Topic("disruption_42_en", subscribedAt, 1.days.inWholeMilliseconds))
        topics.subscribe(Topic("calamity_7_en", subscribedAt, 3.days.inWholeMilliseconds))
        verify { firebase.subscribeToTopic("disruption_42_en") }
        // The lookup ignores case: the upper-case name matches the lower-case topic.
        assertTrue(topics.isSubscribed("DISRUPTION_42_EN"))

        // At 23 hours neither topic has reached its age of one day or three days, so both stay.
        topics.unsubscribeFromExpiredTopics(now.plusHours(23))
        assertEquals(setOf("disruption_42_en", "calamity_7_en"), topics.subscribedTopics.map { it.name }.toSet())

        // At two days the one-day topic is past its age and is dropped; the three-day topic stays.
        topics.unsubscribeFromExpiredTopics(now.plusDays(2))
        verify { firebase.unsubscribeFromTopic("disruption_42_en") }
        assertEquals(setOf("calamity_7_en"), topics.subscribedTopics.map { it.name }.toSet())

        topics.unsubscribe("calamity_7_en")
        assertEquals(emptySet<Topic>(), topics.subscribedTopics)
    }

    @Test
    fun `subscribing again to a topic counts its maximum age from the new subscription`() {
        val now = LocalDateTime.of(2026, 12, 13, 12, 0)
        val subscribedAt = now.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        topics.subscribe(Topic("disruption_42_en", subscribedAt, 1.days.inWholeMilliseconds))
        // The same name is subscribed again one day later with a one-day age. The newer entry
        // replaces the first rather than adding a second.
        topics.subscribe(Topic("disruption_42_en", subscribedAt + 1.days.inWholeMilliseconds, 1.days.inWholeMilliseconds))

        // At 36 hours the first subscription would have expired, but the renewed one counts from
        // 24 hours and has 12 hours left, so the topic stays.
        topics.unsubscribeFromExpiredTopics(now.plusHours(36))
        assertEquals(setOf("disruption_42_en"), topics.subscribedTopics.map { it.name }.toSet())
    }
}
