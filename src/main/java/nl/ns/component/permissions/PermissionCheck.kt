package nl.ns.component.permissions

import android.Manifest
import android.annotation.SuppressLint
import java.io.Serializable

/**
 * Serializable so a check can be passed to and restored with the screen that requests it;
 * permissions always holds at least one entry.
 */
sealed class PermissionCheck private constructor(val permissions: Array<String>) :
    Serializable {

    private constructor(permission: String) : this(arrayOf(permission))

    abstract val requestPermissionContent: RequestPermissionContent

    abstract val permissionRequiredContent: PermissionRequiredContent

    /**
     * POST_NOTIFICATIONS exists only on newer API levels, so the inlined-API lint warning is
     * suppressed; the channel fields are optional and stay null when no channel check is needed.
     */
    @SuppressLint("InlinedApi")
    class Notifications(
        override val requestPermissionContent: RequestPermissionContent,
        override val permissionRequiredContent: PermissionRequiredContent,
        // When using notification channel, pass in the id here of the notification channel
        // that needs to be checked.
        val notificationChannelId: String? = null,
        // Use this to pass in the content of the enabling the notification channel that should
        // be displayed.
        val enableNotificationChannelContent: EnableNotificationChannelContent? = null,
        // Use this to pass in the content of the dialog explaining that the notificationChannel is required
        val notificationChannelRequiredContent: NotificationChannelRequiredContent? = null,
    ) : PermissionCheck(
        Manifest.permission.POST_NOTIFICATIONS,
    )

    /**
     * Both coarse and fine location are requested together, so the user can grant either
     * precision.
     */
    class Location(
        override val requestPermissionContent: RequestPermissionContent,
        override val permissionRequiredContent: PermissionRequiredContent,
    ) : PermissionCheck(
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
        ),
    )

    /**
     * Includes the foreground location permissions next to background location, and keeps the
     * Location check to reuse for the foreground step.
     */
    @SuppressLint("InlinedApi")
    class BackgroundLocation(
        override val requestPermissionContent: RequestPermissionContent,
        override val permissionRequiredContent: PermissionRequiredContent,
        val locationPermissionCheck: Location,
    ) : PermissionCheck(
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        ),
    )
}
