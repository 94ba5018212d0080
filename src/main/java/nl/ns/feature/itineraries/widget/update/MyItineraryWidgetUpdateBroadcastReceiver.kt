/*
 * Receives refresh broadcasts for one widget and passes the widget id to the worker's per-widget
 * unique work queue. createIntent builds the matching intent, with an action derived from the
 * package name and the id stored under the worker's key.
 */
package nl.ns.feature.itineraries.widget.update

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import timber.log.Timber

internal class MyItineraryWidgetUpdateBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // A missing extra yields the default 0, so an id of 0 is treated as invalid and only
        // logged.
        val widgetId = intent.getIntExtra(MyItineraryWidgetUpdateWorker.KEY_WIDGET_ID, 0)
        when {
            widgetId != 0 -> MyItineraryWidgetUpdateWorker.enqueue(context, widgetId)
            else -> Timber.w(IllegalArgumentException("Invalid AppWidget ID"))
        }
    }

    companion object {
        fun createIntent(
            context: Context,
            widgetId: Int,
        ): Intent =
            Intent(context, MyItineraryWidgetUpdateBroadcastReceiver::class.java)
                .setAction("${context.applicationInfo.packageName}.ACTION_REFRESH_MY_ITINERARY_WIDGET")
                .putExtra(MyItineraryWidgetUpdateWorker.KEY_WIDGET_ID, widgetId)
    }
}
