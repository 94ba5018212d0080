/*
 * Checks how notification state and location permission are read from the system.
 * GetNotificationsPermissionsState combines the app-wide notification switch with one channel's
 * importance. With the switch off the result is Disabled whatever the channel says; a channel at
 * IMPORTANCE_NONE gives ChannelDisabled; an unknown channel id gives Enabled. Location permission
 * counts as held when either coarse or fine location is granted, and with neither,
 * GetLocationPermissionImpl reports NoLocationPermission.
 */
package nl.ns.component.permissions

import android.Manifest
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import nl.ns.component.permissions.notifications.ui.NotificationsState
import nl.ns.component.permissions.notifications.usecase.AreAppNotificationsPermissionsEnabled
import nl.ns.component.permissions.notifications.usecase.GetNotificationsPermissionsState
import nl.ns.component.permissions.notifications.usecase.IsNotificationChannelEnabled
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PermissionStateTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Builds the use case and its two checks again on every call, so each read sees the
     * notification manager's current state.
     */
    private fun notificationsState(channelId: String) = GetNotificationsPermissionsState(
        AreAppNotificationsPermissionsEnabled(context),
        IsNotificationChannelEnabled(context),
    )(channelId)

    @Test
    fun `app-wide switch wins over the channel, a muted channel is reported, a missing one counts as enabled`() {
        notificationManager.createNotificationChannel(
            NotificationChannel("realtime", "Realtime", NotificationManager.IMPORTANCE_NONE)
        )
        // App notifications are still enabled at this point, so the muted channel decides the
        // result.
        assertEquals(NotificationsState.ChannelDisabled, notificationsState("realtime"))
        // No channel with this id exists, and that counts as enabled rather than disabled.
        assertEquals(NotificationsState.Enabled, notificationsState("unknown"))

        // Turning app notifications off overrides the channel that was reported as ChannelDisabled
        // above.
        shadowOf(notificationManager).setNotificationsEnabled(false)
        assertEquals(NotificationsState.Disabled, notificationsState("realtime"))
    }

    @Test
    fun `location permission needs fine or coarse location and the first failing check is reported`() {
        assertFalse(PermissionHelper.hasLocationPermission(context))
        assertEquals(LocationPermission.NoLocationPermission, GetLocationPermissionImpl(context).get())

        // Coarse location alone satisfies hasLocationPermission while fine location is still not
        // granted.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        assertTrue(PermissionHelper.hasLocationPermission(context))
        assertFalse(PermissionHelper.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
    }
}
