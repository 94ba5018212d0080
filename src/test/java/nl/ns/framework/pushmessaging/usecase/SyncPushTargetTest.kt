/*
 * Runs SyncPushTarget and the push repository against a local Backend with real remote, local and
 * notification-manager data sources; only login state and the device token are mocked. The sync
 * must register the token and store a push id, and a second sync must keep that same id. Syncing
 * channels must then create notification channels on the device, and a test message must succeed.
 */
package nl.ns.framework.pushmessaging.usecase

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import io.mockk.coEvery
import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.runBlocking
import nl.ns.framework.authentication.CheckUserLoggedIn
import nl.ns.framework.localization.Language
import nl.ns.framework.network.environment.Environment
import nl.ns.framework.pushmessaging.CloudMessagingRepository
import nl.ns.framework.pushmessaging.SendTestMessageResult
import nl.ns.framework.pushmessaging.pushapi.NotificationManagerDataSourceImpl
import nl.ns.framework.pushmessaging.pushapi.PushMessagingLocalDataSourceImpl
import nl.ns.framework.pushmessaging.pushapi.PushMessagingRemoteDataSourceImpl
import nl.ns.framework.pushmessaging.pushapi.PushMessagingRepositoryImpl
import nl.ns.framework.pushmessaging.pushapi.getPushApiService
import nl.ns.framework.pushmessaging.pushapi.network.mapper.SendTestMessageMapper
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SyncPushTargetTest {

    private val backend = Backend().start()
    private val context = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Always reports that no consumer is logged in; the same mock goes to both the repository and
     * the sync.
     */
    private val loggedIn = mockk<CheckUserLoggedIn> { every { isConsumerLoggedIn() } returns false }

    // Firebase does not start here: the device's messaging token is the one outside piece replaced.
    private val cloudMessaging = mockk<CloudMessagingRepository> { coEvery { getToken() } returns "fcm-token" }
    /**
     * Remote calls go through a plain OkHttpClient to the Backend's url, and local state lives in
     * the repository's own SharedPreferences.
     */
    private val repository = PushMessagingRepositoryImpl(
        PushMessagingRemoteDataSourceImpl(getPushApiService(Environment.Dynamic(backend.url), OkHttpClient())),
        PushMessagingLocalDataSourceImpl(PushMessagingLocalDataSourceImpl.getPrefs(context)),
        NotificationManagerDataSourceImpl(context, getConfiguredLanguage = { Language.EN }),
        SendTestMessageMapper(),
        loggedIn,
    )
    /**
     * Language is fixed to English for the sync and the notification channels, which is why the
     * channel name below is English.
     */
    private val sync = SyncPushTarget(repository, cloudMessaging, { Language.EN }, loggedIn)

    @After
    fun stop() = backend.stop()

    @Test
    fun `the sync registers the device's token as a push target, keeps its push id, and channels follow its services`() = runBlocking {
        sync()
        val pushId = GetPushIdImpl(repository)()
        assertNotNull(pushId)
        // A second sync with the same token must not produce a new push id.
        sync()
        assertEquals(pushId, GetPushIdImpl(repository)())

        repository.syncChannels()
        val notifications = context.getSystemService(NotificationManager::class.java)
        // The TEST channel exists only after syncChannels, and its name is in English because the
        // language is fixed.
        assertEquals("Test messages", notifications.getNotificationChannel("TEST").name)
        // The test message is sent through the Backend and must come back as Success.
        assertEquals(SendTestMessageResult.Success, repository.sendTestMessage())
    }
}
