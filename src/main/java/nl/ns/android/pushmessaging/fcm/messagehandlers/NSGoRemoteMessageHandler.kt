package nl.ns.android.pushmessaging.fcm.messagehandlers

import android.app.PendingIntent
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.ns.android.pushmessaging.fcm.RemoteMessageExtractor
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.GetNSGoUrl
import nl.ns.component.widgets.mijnns.compose.nsgo.usecase.RetrieveAuthenticatedUrlNsGo
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.mijnns.legacy.usecase.GetNSGoCard
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

internal class NSGoRemoteMessageHandler(
    context: Context,
    remoteMessageExtractor: RemoteMessageExtractor
) : BaseRemoteMessageHandler(context, remoteMessageExtractor), KoinComponent {

    val getNSGoUrl: GetNSGoUrl by inject()
    val retrieveAuthenticatedUrlNsGo: RetrieveAuthenticatedUrlNsGo by inject()
    val getNSGoCard: GetNSGoCard by inject()
    val analyticsTracker: AnalyticsTracker by inject()

    // The request code is left at its default.
    private fun createBrowserPendingIntent(url: String): PendingIntent {
        return with(BrowserIntentUtil) {
            context.inAppBrowserPendingIntent(
                url,
                flags = PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    override fun handleRemoteMessage() {
        CoroutineScope(Dispatchers.Default).launch {
            val title = remoteMessageExtractor.data["title"]
            val body = remoteMessageExtractor.data["body"]
            val serviceKey = remoteMessageExtractor.data["serviceKey"]
            if (title.isNullOrEmpty() || body.isNullOrEmpty() || serviceKey.isNullOrEmpty()) return@launch
            var url = remoteMessageExtractor.data["url"]
            if (url == null) {
                Timber.w(IllegalArgumentException("NSGo handleRemoteMessage message has no 'url'"))
                url = getNSGoUrl.invoke("")
            }
            val card = getNSGoCard.invoke()
            if (card == null) {
                val builder = newNotificationBuilder(serviceKey)
                builder.setContentIntent(createBrowserPendingIntent(url))
                showNotification(builder, title, body)
            } else {
                val authenticatedUrl = retrieveAuthenticatedUrlNsGo.invoke(url, card) ?: url
                val builder = newNotificationBuilder(serviceKey)
                builder.setContentIntent(createBrowserPendingIntent(authenticatedUrl))
                showNotification(builder, title, body)
            }
        }
    }
}
