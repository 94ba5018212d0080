/*
 * Checks how PermissionChecksHandler walks a list of permission checks for an activity. Each unmet
 * check opens its screen for a result, and the next check runs only after that result arrives.
 * When the walk ends, one of complete, cancel or close is reported. The shadow application grants
 * permissions, a notification channel is created muted, and results are fed back with
 * receiveResult. The callbacks append to events, so the test can assert which ending happened and
 * that none fired early.
 */
package nl.ns.component.permissions

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.activity.ComponentActivity
import nl.ns.component.permissions.generic.RequestPermissionActivity
import nl.ns.component.permissions.notificationchannel.EnableNotificationChannelActivity
import nl.ns.component.permissions.notifications.usecase.IsNotificationChannelEnabled
import nl.ns.framework.localization.ResString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PermissionChecksHandlerTest {

    /**
     * The activity is only created here, so the handler is built while it is still in the CREATED
     * state; init starts and resumes it afterwards.
     */
    private val controller = Robolectric.buildActivity(ComponentActivity::class.java).create()
    private val activity = controller.get()
    private val handler = PermissionChecksHandler(activity, IsNotificationChannelEnabled(activity))
    private val events = mutableListOf<String>()

    /**
     * Kotlin runs initializers in declaration order, so this block runs after the handler above
     * already exists.
     */
    init {
        controller.start().resume()
    }

    private fun ensure(vararg checks: PermissionCheck) = handler.ensurePermissions(
        checks.toList(),
        onComplete = { events += "complete" },
        onCancel = { events += "cancel" },
        onClose = { events += "close" },
    )

    private val location = PermissionCheck.Location(
        RequestPermissionContent(ResString.String("location"), null),
        PermissionRequiredContent(description = ResString.String("required"), analytics = null),
    )

    private fun notifications(channelId: String) = PermissionCheck.Notifications(
        RequestPermissionContent(ResString.String("notifications"), null),
        PermissionRequiredContent(description = ResString.String("required"), analytics = null),
        notificationChannelId = channelId,
    )

    /**
     * Grants on the shadow application, which the activity's permission checks read.
     */
    private fun grant(vararg permissions: String) = shadowOf(activity.application).grantPermissions(*permissions)

    @Test
    fun `checks are walked in order and only missing permissions or disabled channels open a screen`() {
        // The notifications permission is granted but the channel is created with IMPORTANCE_NONE,
        // so only the channel check fails for notifications.
        grant(Manifest.permission.POST_NOTIFICATIONS)
        activity.getSystemService(NotificationManager::class.java).createNotificationChannel(
            NotificationChannel("trips", "Trips", NotificationManager.IMPORTANCE_NONE)
        )

        ensure(location, notifications("trips"))

        // Location comes first in the list and is not granted, so its request screen must open
        // first.
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RequestPermissionActivity::class.java.name, request.intent.component?.className)

        // Location is granted before the OK result is delivered, so the handler finds it met and
        // moves on to the channel check.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)

        val channel = shadowOf(activity).nextStartedActivityForResult
        assertEquals(EnableNotificationChannelActivity::class.java.name, channel.intent.component?.className)
        // No callback has fired yet, because the channel screen is still waiting for its result.
        assertEquals(emptyList<String>(), events)

        // Cancelling the channel screen ends the walk with onCancel alone.
        shadowOf(activity).receiveResult(channel.intent, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("cancel"), events)
    }

    @Test
    fun `granted checks complete at once without opening a screen`() {
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        ensure(location)

        // With location already granted, no screen is started and onComplete fires before ensure
        // returns.
        assertNull(shadowOf(activity).nextStartedActivityForResult)
        assertEquals(listOf("complete"), events)
    }
}
