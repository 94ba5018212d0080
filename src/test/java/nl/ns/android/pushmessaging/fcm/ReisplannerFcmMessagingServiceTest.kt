/*
 * Feeds data messages to the push messaging service under a global Koin context that holds the
 * push framework module, the app's remote message handlers and a real forgot-checkout intent
 * provider. Each test builds a message from key-value pairs, hands it to onMessageReceived on a
 * freshly created service and then inspects the notifications or stopped services that Robolectric
 * recorded.
 */
package nl.ns.android.pushmessaging.fcm

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import nl.ns.android.util.forgotcheckout.ForgotCheckoutService
import nl.ns.android.util.forgotcheckout.usecase.ForgotCheckoutServiceIntentProviderImpl
import nl.ns.component.widgets.mijnns.compose.cardnotifications.usecases.ForgotCheckoutServiceIntentProvider
import nl.ns.feature.mijnns.mijnns.MijnNsActivity
import nl.ns.framework.pushmessaging.di.pushMessagingFrameworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
class ReisplannerFcmMessagingServiceTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each read returns the notifications posted up to that moment.
     */
    private val notifications
        get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

    @Before
    fun setUp() {
        // startKoin sets the global context that the service resolves its handlers from; starting
        // it twice throws, so tearDown stops it after every test.
        startKoin {
            androidContext(context)
            modules(
                pushMessagingFrameworkModule,
                remoteMessageHandlerModule,
                module { single<ForgotCheckoutServiceIntentProvider> { ForgotCheckoutServiceIntentProviderImpl() } },
            )
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun receive(vararg data: Pair<String, String>) {
        // Builds a data-only message from the given pairs.
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com").setData(mapOf(*data)).build()
        // create() runs the service's onCreate before the message is handed to it.
        Robolectric.buildService(ReisplannerFcmMessagingService::class.java).create().get().onMessageReceived(message)
    }

    @Test
    fun `an OV-fiets message is shown by its handler and opens the account screen, one without a body is dropped`() {
        // serviceKey selects the handler, and the title and body become the notification text.
        receive("serviceKey" to "OVFIETS", "title" to "OV-fiets returned", "body" to "Your bike is back at Utrecht")

        val notification = notifications.single()
        assertEquals("OV-fiets returned", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your bike is back at Utrecht", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The content intent targets the account screen activity.
        assertEquals(
            MijnNsActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component?.className,
        )

        // This message has no body, so no second notification is posted and the count stays at
        // one.
        receive("type" to "ov-fiets", "title" to "No body")
        assertEquals(1, notifications.size)
    }

    @Test
    fun `a silent check-out message stops the forgot-checkout service and shows no notification`() {
        // An RPS message of type CHECKOUT is handled without showing anything.
        receive("serviceKey" to "RPS", "type" to "CHECKOUT")

        // Robolectric records stopService calls; the first stopped service must be the
        // forgot-checkout one.
        assertEquals(
            ForgotCheckoutService::class.java.name,
            shadowOf(context as Application).nextStoppedService?.component?.className,
        )
        assertTrue(notifications.isEmpty())
    }
}
