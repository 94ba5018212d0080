/*
 * Resolves urls to screens and can open them. getUrlIntent only builds the intent, while handleUrl
 * acts on the url itself. Both are suspend functions and delegate entirely to a navigation manager
 * obtained for the context. startIntentFromUrl is the non-suspending entry point, and it needs the
 * activity given to the constructor.
 */
package nl.ns.android.activity.remote

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import nl.ns.component.navigation.DeeplinkNavigationManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf

/**
 * Turns an url into the app screen it names, through the [DeeplinkNavigationManager] built for
 * the given context. A third-party url may also be opened by other apps.
 */
class UrlToIntentConverter(private val activity: Activity? = null) : KoinComponent {

    /**
     * Resolved from Koin on every call, with the context passed as a definition parameter.
     */
    private fun deeplinkNavigationManager(context: Context): DeeplinkNavigationManager =
        get { parametersOf(context) }

    /**
     * Builds the intent without starting it. The nullable result passes straight through from the
     * manager.
     */
    suspend fun getUrlIntent(context: Context, url: String, thirdPartyUrl: Boolean): Intent? =
        deeplinkNavigationManager(context).getUrlIntent(url, thirdPartyUrl)

    suspend fun handleUrl(activity: Activity, url: String, thirdPartyUrl: Boolean) {
        deeplinkNavigationManager(activity).handleUrl(url, thirdPartyUrl)
    }

    /**
     * Opens the url from the activity this converter was made with, in that activity's lifecycle.
     */
    fun startIntentFromUrl(url: String, thirdPartyUrl: Boolean) {
        // Throws IllegalStateException when the converter was made without an activity. The cast
        // then requires that activity to be a LifecycleOwner, and the launched work is cancelled
        // when its lifecycle is destroyed.
        val activity = checkNotNull(activity) { "UrlToIntentConverter needs an activity to start $url" }
        (activity as LifecycleOwner).lifecycleScope.launch {
            handleUrl(activity, url, thirdPartyUrl)
        }
    }
}
