/*
 * Routes each URL destination emitted by a flow to one way of opening it. A plain URL gets a view
 * intent, and a URL with a fallback retries with the fallback when the first launch throws. A URL
 * with analytics data goes to the link opener together with its link data.
 */
package nl.ns.android.welnetia.ui.bottomsheets

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import kotlinx.coroutines.flow.FlowCollector
import nl.ns.feature.welnetia.util.WelneTiaLinkOpener
import nl.ns.feature.sharedmodality.WelneTiaSharedModalityViewModel.UrlDestination
import nl.ns.lib.places.model.link.Link
import nl.ns.lib.places.model.link.UrlType

internal class UrlDestinationCollector(
    private val activity: ComponentActivity,
    private val linkOpener: WelneTiaLinkOpener,
) : FlowCollector<UrlDestination> {
    override suspend fun emit(value: UrlDestination) {
        when (value) {
            is UrlDestination.UrlWithFallback -> activity.openUrlWithFallback(value)
            is UrlDestination.Url -> activity.openUrl(value.url)
            is UrlDestination.UrlWithAnalyticsData -> {
                // Only the HREF type goes through openHref, and every other link type is treated
                // as a deeplink.
                if (value.linkData.type == UrlType.HREF) {
                    linkOpener.openHref(
                        activity,
                        Link(value.url),
                        value.linkData,
                    )
                } else {
                    linkOpener.openDeeplink(
                        activity,
                        Link(value.url),
                        value.linkData,
                    )
                }
            }
        }
    }
}

/**
 * Builds an ACTION_VIEW intent for the parsed URI and starts it at once, so any launch failure is
 * thrown to the caller.
 */
private fun Activity.openUrl(link: String) {
    Intent(Intent.ACTION_VIEW).apply {
        data = Uri.parse(link)
        startActivity(this)
    }
}

private fun Activity.openUrlWithFallback(urlWithFallback: UrlDestination.UrlWithFallback) {
    // Any exception from the first launch, such as no activity handling the intent, leads to one
    // attempt with the fallback URL; a failure there propagates.
    try {
        openUrl(urlWithFallback.url)
    } catch (exception: Exception) {
        openUrl(urlWithFallback.fallbackUrl)
    }
}
