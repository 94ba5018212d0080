/*
 * Extension helpers for activities that build and launch system settings screens, copy text to the
 * clipboard, check activity result codes, observe LiveData and override transitions. Each function
 * stands alone, except that openAppNotificationSettings reuses appNotificationSettingsIntent.
 * Several functions branch on Build.VERSION.SDK_INT to pick the API that the running platform
 * offers.
 */
package nl.ns.component.common.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.annotation.AnimRes
import androidx.annotation.ColorInt
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData

fun Activity.appNotificationSettingsIntent(channelId: String? = null): Intent {
    return Intent().apply {
        // From API 26, a non-null channelId opens that channel's settings page and a null one
        // opens the app-wide notification page. Both pass the package under
        // Settings.EXTRA_APP_PACKAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (channelId != null) {
                action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
            } else {
                action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            }
            putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        } else {
            // Below API 26 the app page is opened with the package name and uid put under plain
            // string extra keys instead.
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra("app_package", packageName)
            putExtra("app_uid", applicationInfo.uid)
        }
    }
}

fun FragmentActivity.copyToClipboard(
    content: String,
    toastTextForPreAndroid13: String? = null,
    clipDataLabel: String = "",
) {
    // The as? cast leaves clipboardManager null if the service is not a ClipboardManager. Nothing
    // is copied then, but the toast below can still show.
    val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    val clip = ClipData.newPlainText(clipDataLabel, content)
    if (clip != null) {
        clipboardManager?.setPrimaryClip(clip)
    }
    // The toast shows only on API 32 and lower, and only when text for it is given, so on API 33
    // and higher nothing is shown here.
    if (Build.VERSION.SDK_INT <= 32 && toastTextForPreAndroid13 != null) {
        Toast.makeText(this, toastTextForPreAndroid13, Toast.LENGTH_SHORT).show()
    }
}

fun ActivityResult.isResultCancelled() = resultCode == Activity.RESULT_CANCELED
fun ActivityResult.isResultOk() = resultCode == Activity.RESULT_OK

fun <T> AppCompatActivity.observe(
    liveData: LiveData<T>,
    onChanged: (T) -> Unit,
) {
    // The activity is the lifecycle owner, so onChanged runs only while it is at least started,
    // and the observer is removed when the activity is destroyed.
    liveData.observe(this, { onChanged(it) })
}

fun Activity.openAppDetailsSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // The data URI has the form package:<packageName>, which selects this app's details page,
        // and FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        data = Uri.fromParts("package", packageName, null)
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}

fun Activity.openAppNotificationSettings(channelId: String? = null) {
    startActivity(appNotificationSettingsIntent(channelId))
}

fun Activity.openLocationServiceSettings() {
    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    startActivity(intent)
}

/**
 * Override an activity's transition.
 *
 * Uses [Activity.overrideActivityTransition] on API level 34 and higher and falls back to
 * [Activity.overridePendingTransition] on older devices.
 * The [enterAnim] and [exitAnim] parameters are resource IDs of the animations to be used for
 * entering and exiting the activity. The [backgroundColor] parameter is the color of the background
 * drawn during the transition.
 */
fun Activity.overrideActivityTransitionCompat(
    @AnimRes enterAnim: Int,
    @AnimRes exitAnim: Int,
    @ColorInt backgroundColor: Int = Color.TRANSPARENT
) {
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> {
            // Only the opening transition is overridden on this path.
            this.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                enterAnim,
                exitAnim,
                backgroundColor
            )
        }

        // API 33 uses the three-argument overload that takes the background colour, while below it
        // backgroundColor is ignored and only the two animations apply.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
            this.overridePendingTransition(enterAnim, exitAnim, backgroundColor)
        }

        else -> {
            this.overridePendingTransition(enterAnim, exitAnim)
        }
    }
}
