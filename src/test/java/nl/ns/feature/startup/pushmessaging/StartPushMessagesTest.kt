/*
 * Sends push payloads through the real ReisplannerFcmMessagingService, wired with the app's Koin
 * modules, and checks what reaches the Robolectric notification manager. Koin starts in the
 * constructor, so it is ready before each receive call creates a service. The language is fixed to
 * English, and the deeplink manager turns one trip url into a fixed intent. The test then compares
 * the titles, channels and content intent of the posted notifications.
 */
package nl.ns.feature.startup.pushmessaging

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import io.mockk.coEvery
import io.mockk.mockk
import nl.ns.android.activity.start.startModule
import nl.ns.android.pushmessaging.fcm.ReisplannerFcmMessagingService
import nl.ns.component.navigation.DeeplinkNavigationManager
import nl.ns.framework.localization.GetConfiguredLanguage
import nl.ns.framework.localization.Language
import nl.ns.framework.pushmessaging.di.pushMessagingFrameworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartPushMessagesTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val tripIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.org/planner"))
    private val deeplinkNavigationManager = mockk<DeeplinkNavigationManager> {
        // Only this exact url is stubbed. A non-relaxed mockk throws for any other url, so only
        // this url may be resolved.
        coEvery { getUrlIntent("https://www.example.org/planner/trip", any()) } returns tripIntent
    }

    init {
        // JUnit builds a new instance for every test, so Koin starts once per test, and stopKoin
        // in tearDown lets the next test start it again.
        startKoin {
            androidContext(context)
            modules(
                pushMessagingFrameworkModule,
                startModule,
                module {
                    // English is configured, so the test expects the title_en variant as the
                    // notification title.
                    single { GetConfiguredLanguage { Language.EN } }
                    // A factory that always returns the same mock, so every resolution shares one
                    // set of stubs.
                    factory { deeplinkNavigationManager }
                },
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun receive(vararg data: Pair<String, String>) {
        // Each call creates and starts a new service instance. The pairs become string extras in
        // the bundle that RemoteMessage wraps.
        val service = Robolectric.setupService(ReisplannerFcmMessagingService::class.java)
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { (key, value) -> putString(key, value) } }))
    }

    @Test
    fun `test and trip monitoring messages are shown, the latter opening its url`() {
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Carries both the default and the English texts. It is expected on the TEST channel with
        // the English title.
        receive("type" to "test", "title" to "Test", "body" to "Dutch", "title_en" to "Test message", "body_en" to "It works")
        // Carries a url, so it is expected on the TREINWIJZER channel with the stubbed trip intent
        // as its content intent.
        receive("serviceKey" to "TREINWIJZER", "title" to "Delay", "body" to "Your train leaves later", "url" to "https://www.example.org/planner/trip")
        // Has an empty title. The expected set has only two entries, so this message must not
        // produce a notification.
        receive("serviceKey" to "TREINWIJZER", "title" to "", "body" to "No title")

        // Compares (title, channel) pairs as a set, so the order in which notifications were
        // posted does not matter.
        val shown = notifications.allNotifications.map { shadowOf(it).contentTitle.toString() to it.channelId }.toSet()
        assertEquals(setOf("Test message" to "TEST", "Delay" to "TREINWIJZER"), shown)
        // single fails unless exactly one notification sits on that channel.
        val opened = shadowOf(notifications.allNotifications.single { it.channelId == "TREINWIJZER" }.contentIntent).savedIntent
        assertEquals(tripIntent.data, opened.data)
    }
}
