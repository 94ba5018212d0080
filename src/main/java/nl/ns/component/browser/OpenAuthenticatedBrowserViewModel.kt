/*
 * Turns a url into an authenticated one and hands it to observers as a one-shot navigation event.
 * process launches a coroutine in viewModelScope that resolves the url, then emits Navigate with
 * either the resolved url or the input url.
 */
package nl.ns.component.browser

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.authentication.usecase.RetrieveAuthenticatedUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

class OpenAuthenticatedBrowserViewModel(private val retrieveAuthenticatedUrl: RetrieveAuthenticatedUrl) :
    ViewModel() {

    private val navigateEvent = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate> = navigateEvent

    fun process(url: String) {
        viewModelScope.launch {
            // Falls back to the original url when authentication takes too long
            val destinationUrl = withTimeoutOrNull(5000) {
                resolveAuthenticatedUrl(url)
            } ?: url
            navigateEvent.value = Navigate(destinationUrl)
        }
    }

    private suspend fun resolveAuthenticatedUrl(url: String): String {
        // Strings okhttp cannot parse as an http or https url skip authentication and are returned
        // as given.
        val httpUrl = url.toHttpUrlOrNull() ?: return url
        // Always request the authenticated url over https
        val httpsUrl = if (httpUrl.isHttps) httpUrl else httpUrl.newBuilder().scheme("https").build()

        // The original url, not the https form, is passed as the fallback.
        return retrieveAuthenticatedUrl.retrieveWithFallback(httpsUrl.toString(), url)
    }

    data class Navigate(val url: String)
}
