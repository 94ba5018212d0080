/*
 * Opens URLs either in an external app through an ACTION_VIEW intent or in a Custom Tab whose
 * toolbar uses the brand primary colour. createCustomTabsIntent builds the shared Custom Tab
 * setup. openInAppBrowser launches that setup directly, while inAppBrowserPendingIntent wraps it
 * in a PendingIntent so it can be launched later.
 */
package nl.ns.component.common.util

import android.app.Activity
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import nl.ns.nessie.fundamentals.R
import timber.log.Timber

object BrowserIntentUtil {

    private fun Context.createCustomTabsIntent(): CustomTabsIntent {
        val builder = CustomTabsIntent.Builder()
        val params = CustomTabColorSchemeParams.Builder()
            .setToolbarColor(resources.getColor(R.color.BgBrandPrimary, theme))
            .build()

        builder.setDefaultColorSchemeParams(params)

        return builder.build()
    }

    fun Context.inAppBrowserPendingIntent(
        url: String,
        requestCode: Int = 0,
        flags: Int = 0,
    ): PendingIntent {

        val customTabsIntent = createCustomTabsIntent()
        // The URL goes on the inner intent because the PendingIntent wraps that intent, not the
        // CustomTabsIntent.
        customTabsIntent.intent.data = Uri.parse(url)

        return PendingIntent.getActivity(
            this,
            requestCode,
            customTabsIntent.intent,
            flags or PendingIntent.FLAG_IMMUTABLE,
            customTabsIntent.startAnimationBundle
        )
    }

    fun browserIntent(uri: String): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))

    fun openBrowser(context: Context, uri: String, useTransactionAnimation: Boolean = false) {
        // An empty URI is only logged as a warning, with an exception attached for its stack
        // trace, and no activity is started.
        if (uri.isEmpty()) {
            Timber.w(NullPointerException("Empty URI was provided"))
        } else {
            context.startActivity(
                browserIntent(uri),
                if (useTransactionAnimation) {
                    // This cast requires an Activity context whenever useTransactionAnimation is
                    // true; any other context throws ClassCastException.
                    ActivityOptions
                        .makeSceneTransitionAnimation(context as Activity)
                        .toBundle()
                } else {
                    null
                }
            )
        }
    }

    fun Context.openInAppBrowser(url: String) {
        createCustomTabsIntent().launchUrl(this, Uri.parse(url))
    }
}
