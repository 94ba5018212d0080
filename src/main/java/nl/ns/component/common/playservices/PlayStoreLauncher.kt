/*
 * Opens an app's store listing from an activity. It first tries a market URI for the Play Store
 * app. If no activity handles that, it opens the store's web page, and if that also fails, a toast
 * says no browser was found. Both intents add the new-task and clear-top flags.
 */
package nl.ns.component.common.playservices

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import androidx.core.net.toUri
import nl.ns.framework.localization.content.R
import timber.log.Timber

fun Activity.openPlayStore(appPackageName: String) {
    Timber.d("Open Play Store [$appPackageName]")

    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "market://details?id=$appPackageName".toUri()
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    } catch (e: android.content.ActivityNotFoundException) {
        Timber.e(e, "Play Store app not found [$appPackageName].")
        openWebPlayStore(appPackageName)
    }
}

// Falls back to the Play Store web page when the Play Store app is missing
private fun Activity.openWebPlayStore(appPackageName: String) {
    val intent = Intent(
        Intent.ACTION_VIEW,
        "https://play.google.com/store/apps/details?id=$appPackageName".toUri()
    ).apply {
        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        Toast.makeText(this, R.string.global_browser_not_found, Toast.LENGTH_LONG).show()
    }
}
