/*
 * Handles the home-screen widget broadcasts from Android and hands the work to the repository and
 * to an update worker. Each update broadcast stores a last-updated time once and then enqueues one
 * worker job per widget id; an options change enqueues a job for that widget only. Deleted widgets
 * lose their stored itinerary, and the first placement is reported to analytics. Koin resolves
 * both dependencies on first use.
 */
package nl.ns.feature.itineraries.widget.configuration

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import nl.ns.feature.itineraries.widget.data.MyItineraryWidgetRepository
import nl.ns.feature.itineraries.widget.update.MyItineraryWidgetUpdateWorker
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MyItineraryWidgetProvider : AppWidgetProvider(), KoinComponent {
    /**
     * Held as a Lazy so that Koin resolves the tracker only when an event is first sent.
     */
    private val analyticsTrackerLazy: Lazy<AnalyticsTracker> = inject()
    private val analyticsTracker: AnalyticsTracker by analyticsTrackerLazy

    private val repositoryLazy: Lazy<MyItineraryWidgetRepository> = inject()
    private val repository: MyItineraryWidgetRepository by repositoryLazy


    private fun trackWidgetConfigured() {
        analyticsTracker.trackEvent(
            Avo.AvoEvent.WidgetConfiguredEvent(
                Avo.WidgetType.HOMESCREEN_WIDGET,
                "homescreen_widget_itineraries",
                Avo.ScreenName.JOURNEY.underlying,
                null
            )
        )
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager?,
        appWidgetId: Int,
        newOptions: Bundle?
    ) {
        MyItineraryWidgetUpdateWorker.enqueue(context, appWidgetId)
    }

    override fun onDeleted(context: Context?, appWidgetIds: IntArray) {
        // Each delete call loads and rewrites the whole stored set, once for each removed id.
        appWidgetIds.forEach(repository::delete)
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        // Android sends onEnabled only when the first instance of this provider is placed, so the
        // event is not sent again for later widgets.
        trackWidgetConfigured()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray) {
        // Written once for the whole broadcast, however many ids it carries, and before any job is
        // queued.
        repository.setLastUpdated()

        appWidgetIds.forEach { widgetId ->
            MyItineraryWidgetUpdateWorker.enqueue(context, widgetId)
        }
    }
}
