/*
 * Routes widget clicks to deep links. buildPendingIntent wraps a deep link in an explicit
 * broadcast to this receiver with a fixed action. When that broadcast arrives, onReceive records
 * an analytics event and opens the link with a VIEW intent in a new task. The analytics tracker
 * comes from Koin.
 */
package nl.ns.feature.itineraries.widget.configuration

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Shared by buildPendingIntent and onReceive, so only broadcasts built here are handled.
 */
private const val ACTION_WIDGET_CLICK = "ACTION_WIDGET_CLICK"
private const val KEY_DEEPLINK_URL = "KEY_DEEPLINK_URL"
private const val HOMESCREEN_WIDGET_ITINERARY_ID = "homescreen_widget_itineraries"

/*
 * Opens the deep link of a clicked widget in a new task and tracks the click.
 */
internal class MyItineraryWidgetClickReceiver :
    BroadcastReceiver(),
    KoinComponent {
    /**
     * Looked up from Koin lazily, on the first tracked click.
     */
    val analyticsTracker by inject<AnalyticsTracker>()

    override fun onReceive(context: Context?, intent: Intent?) {
        // A null context, any other action, or a missing deep-link extra ends the call without
        // tracking or navigation.
        if (context != null && intent?.action == ACTION_WIDGET_CLICK) {
            intent.extras?.getString(KEY_DEEPLINK_URL)?.let { deepLink ->
                trackOnWidgetClicked()
                val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deepLink))
                // A receiver's Context is not an Activity, so startActivity from it needs a new
                // task.
                deepLinkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(deepLinkIntent)
            }
        }
    }

    internal fun trackOnWidgetClicked() {
        // Reports the journey screen as the destination for every click, whatever the deep link
        // points to.
        analyticsTracker.trackEvent(
            Avo.AvoEvent.WidgetClickEvent(
                widgetType = Avo.WidgetType.HOMESCREEN_WIDGET,
                uniqueName = HOMESCREEN_WIDGET_ITINERARY_ID,
                clickDestination = Avo.ScreenName.JOURNEY.underlying,
                null
            )
        )
    }

    companion object {
        private const val BASE_WIDGET_REQUEST_CODE = 4232

        fun buildPendingIntent(
            context: Context,
            widgetId: Int,
            deepLink: String
        ): PendingIntent {
            val intent =
                Intent(context, MyItineraryWidgetClickReceiver::class.java).apply {
                    action = ACTION_WIDGET_CLICK
                    putExtra(KEY_DEEPLINK_URL, deepLink)
                }

            // The offset request code gives each widget its own PendingIntent, e.g. widget 7 gets
            // 4239. Intent matching ignores extras, so a shared code would let FLAG_UPDATE_CURRENT
            // overwrite one widget's deep link with another's.
            return PendingIntent.getBroadcast(
                context,
                BASE_WIDGET_REQUEST_CODE + widgetId,
                intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            )
        }
    }
}
