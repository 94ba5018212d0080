/*
 * Opens a url with an ACTION_VIEW intent and hands an ActivityNotFoundException to onError, which
 * logs a warning by default. The Context, Fragment and View extensions forward here with their
 * context. The JvmName is needed because the Context extension compiles to the same JVM signature,
 * (Context, String, Function1).
 */
package nl.ns.component.browser

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import timber.log.Timber

/**
 * Opens [url] in the browser app. When no app can show it, [onError] gets the exception.
 */
@JvmName("openBrowserWith")
fun openBrowser(
    context: Context,
    url: String,
    onError: (Exception) -> Unit = { Timber.w(it) },
) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        onError(e)
    }
}

fun Context.openBrowser(url: String, onError: (Exception) -> Unit = { Timber.w(it) }) =
    openBrowser(this, url, onError)

/**
 * requireContext throws when the fragment is not attached.
 */
fun Fragment.openBrowser(url: String, onError: (Exception) -> Unit = { Timber.w(it) }) =
    openBrowser(requireContext(), url, onError)

fun View.openBrowser(url: String, onError: (Exception) -> Unit = { Timber.w(it) }) =
    openBrowser(context, url, onError)
