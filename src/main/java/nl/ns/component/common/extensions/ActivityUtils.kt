/*
 * Static helpers, callable from Java, that build and launch Android settings screens, observe
 * LiveData, override activity transitions, copy text to the clipboard and test activity results.
 * Each helper takes the activity as its first argument and runs its body inside with(activity), so
 * the package name, startActivity and system services come from that activity. Checks on
 * Build.VERSION.SDK_INT pick the platform API that each release supports.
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

object ActivityUtils {
    @JvmStatic
    public fun appNotificationSettingsIntent(activity: Activity, channelId: String? = null): Intent {
        with(activity) {
            return Intent().apply {
                // From Android O, a non-null channel id opens that channel's settings page, and a
                // null one opens the app's whole notification page. Both pass the package through
                // the platform extra.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (channelId != null) {
                        action = Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                    } else {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    }
                    putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                } else {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    // EXTRA_APP_PACKAGE exists only from API 26, so older releases get the package
                    // name and uid under plain string keys.
                    putExtra("app_package", packageName)
                    putExtra("app_uid", applicationInfo.uid)
                }
            }
        }
    }

    @JvmStatic
    public fun <T> observe(activity: AppCompatActivity, liveData: LiveData<T>, onChanged: (T) -> Unit) {
        with(activity) {
            // The activity is the lifecycle owner, so updates arrive only while it is at least
            // started and stop when it is destroyed.
            liveData.observe(this) { onChanged.invoke(it) }
        }
    }

    @JvmStatic
    public fun openAppDetailsSettings(activity: Activity) {
        with(activity) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // A package: URI carrying this app's package name points the details screen at
                // this app.
                data = Uri.fromParts("package", packageName, null)
                // FLAG_ACTIVITY_NEW_TASK opens the settings screen in its own task rather than on
                // top of this activity's task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
    }

    @JvmStatic
    public fun openAppNotificationSettings(activity: Activity, channelId: String? = null) {
        with(activity) {
            startActivity(appNotificationSettingsIntent(channelId))
        }
    }

    @JvmStatic
    public fun openLocationServiceSettings(activity: Activity) {
        with(activity) {
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
        }
    }

    /**
     * Properly override the activity transition for T & U SDK versions.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    public fun overrideActivityTransitionCompat(
        activity: Activity,
        @AnimRes enterAnim: Int,
        @AnimRes exitAnim: Int,
        @ColorInt backgroundColor: Int = Color.TRANSPARENT,
    ) {
        with(activity) {
            // Checks run from newest to oldest. API 34 uses overrideActivityTransition for
            // opening, API 33 uses the three-argument overridePendingTransition with a background
            // colour, and older releases use the two-argument form that drops the colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                overrideActivityTransition(
                    Activity.OVERRIDE_TRANSITION_OPEN,
                    enterAnim,
                    exitAnim,
                    backgroundColor
                )
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                overridePendingTransition(
                    enterAnim,
                    exitAnim,
                    backgroundColor
                )
            } else {
                overridePendingTransition(enterAnim, exitAnim)
            }
        }
    }

    @JvmStatic
    public fun copyToClipboard(
        activity: FragmentActivity,
        content: String,
        toastTextForPreAndroid13: String? = null,
        clipDataLabel: String = "",
        ) {
        with(activity) {
            // The safe cast leaves the manager null if the service is missing or of another type,
            // and in that case the copy is skipped without error.
            val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
            ClipData.newPlainText(clipDataLabel, content)?.also {
                clipboardManager?.setPrimaryClip(it)
            }

            // The confirmation toast is only shown below API 33.
            if (Build.VERSION.SDK_INT >= 33 || toastTextForPreAndroid13 == null) return

            Toast.makeText(this, toastTextForPreAndroid13, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns true if the ActivityResult finished with [AppCompatActivity.RESULT_CANCELED].
     * Otherwise, returns false.
     */
    @JvmStatic
    public fun isResultCancelled(result: ActivityResult): Boolean = result.resultCode == AppCompatActivity.RESULT_CANCELED

    /**
     * Returns true if the ActivityResult finished with [AppCompatActivity.RESULT_OK].
     * Otherwise, returns false.
     */
    @JvmStatic
    public fun isResultOk(result: ActivityResult): Boolean = result.resultCode == AppCompatActivity.RESULT_OK
}
