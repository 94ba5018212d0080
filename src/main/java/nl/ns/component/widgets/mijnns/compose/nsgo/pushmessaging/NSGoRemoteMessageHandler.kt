/*
 * Turns an NS Go push message into a notification that opens an in-app browser page when tapped.
 * It reads the message's data fields and picks a URL. When a card is present, it swaps that URL
 * for an authenticated one, then wraps the result in a PendingIntent.
 */
package nl.ns.component.widgets.mijnns.compose.nsgo.pushmessaging

import android.app.PendingIntent
import android.content.Context
import kotlinx.coroutines.runBlocking
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.GetNSGoUrl
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.RetrieveAuthenticatedUrlNsGo
import nl.ns.framework.pushmessaging.RemoteMessageExtractor
import nl.ns.framework.pushmessaging.RemoteMessageHandler
import nl.ns.framework.pushmessaging.model.NotificationType
import nl.ns.framework.pushmessaging.model.PushNotification
import nl.ns.lib.mijnns.legacy.usecase.GetNSGoCard
import timber.log.Timber

internal class NSGoRemoteMessageHandler(
    private val context: Context,
    private val getNSGoUrl: GetNSGoUrl,
    private val retrieveAuthenticatedUrlNsGo: RetrieveAuthenticatedUrlNsGo,
    private val getNSGoCard: GetNSGoCard,
) : RemoteMessageHandler(NotificationType.NSGO) {

    /**
     * runBlocking blocks the calling thread until the suspend calls for the card and the
     * authenticated URL finish, because this method returns the notification directly rather than
     * suspending.
     */
    override fun handleRemoteMessage(remoteMessageExtractor: RemoteMessageExtractor): PushNotification? = runBlocking {
        val title = remoteMessageExtractor.data["title"]
        val message = remoteMessageExtractor.data["body"]
        val serviceKey = remoteMessageExtractor.data["serviceKey"]

        // A missing or empty title, body or serviceKey gives null, so no notification is built; a
        // missing url is handled below instead.
        if (title.isNullOrEmpty() || message.isNullOrEmpty() || serviceKey.isNullOrEmpty()) return@runBlocking null

        // Without a url, a warning is logged and getNSGoUrl("") supplies the bare NS Go base URL
        // with its locale and ref query parameters.
        val url = remoteMessageExtractor.data["url"] ?: run {
            Timber.w(IllegalArgumentException("NSGo handleRemoteMessage message has no 'url'"))
            getNSGoUrl("")
        }

        val card = getNSGoCard()
        // With no card, or when the authentication call returns null, the plain url is used.
        val finalUrl = card?.let { retrieveAuthenticatedUrlNsGo(url, card) } ?: url
        PushNotification(serviceKey, title, message, createPendingIntent(finalUrl))
    }

    private fun createPendingIntent(url: String): PendingIntent {
        // FLAG_CANCEL_CURRENT cancels a matching earlier PendingIntent so the new url replaces it;
        // FLAG_IMMUTABLE stops whoever fires the intent from changing it.
        return BrowserIntentUtil.inAppBrowserPendingIntent(
            context,
            url,
            flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
