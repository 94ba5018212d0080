package nl.ns.component.navigation

import android.content.Intent

/**
 * Both methods suspend, so resolving a URL may do asynchronous work and must be called from a
 * coroutine.
 */
interface DeeplinkNavigationManager {
    /**
     * Converts an URL to an [Intent], if any.
     * @param url The url string to handle.
     * @param isExternal: Whether the url may be opened by other apps.
     */
    suspend fun getUrlIntent(url: String, isExternal: Boolean = false): Intent?

    /**
     * Launches an [Intent] for an [url] string depending on the content of that [url].
     * If there is no such [Intent], does nothing.
     * @param url The url string to handle.
     * @param isExternal: Whether the url may be opened by other apps.
     * @param createStack: Whether to create a stack of previous destination Intents behind the
     * Intent that is requested to be launched.
     */
    suspend fun handleUrl(url: String, isExternal: Boolean = false, createStack: Boolean = false)
}
