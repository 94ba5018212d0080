/*
 * Receives the ticket widget's app-widget broadcasts, logs each one as a legacy analytics event
 * under category mijntickets and action widget, and on update redraws every widget instance
 * through MijnTicketWidgetUpdater.
 */
package nl.ns.android.widget.mijnticket

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import nl.ns.android.widget.mijnticket.service.MijnTicketWidgetUpdater
import nl.ns.framework.analytics.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class MijnTicketWidgetProvider : AppWidgetProvider(), KoinComponent {
    /**
     * Resolved lazily from Koin, on the first callback that tracks an event.
     */
    private val analyticsTracker by inject<AnalyticsTracker>()
    override fun onDeleted(context: Context?, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        analyticsTracker.trackLegacyEvent(
            category = "mijntickets",
            action = "widget",
            label = "onDeleted",
            value = 1
        )
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        analyticsTracker.trackLegacyEvent(
            category = "mijntickets",
            action = "widget",
            label = "onDisabled",
            value = 1
        )
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        // super.onReceive first routes standard widget actions to onUpdate, onDeleted or
        // onDisabled, so those events are tracked twice: once in the callback and once here,
        // labelled with the raw action string.
        intent?.action?.let {
            analyticsTracker.trackLegacyEvent(
                category = "mijntickets",
                action = "widget",
                label = it,
                value = 1
            )
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        analyticsTracker.trackLegacyEvent(
            category = "mijntickets",
            action = "widget",
            label = "onUpdate",
            value = 1
        )
        // Builds a fresh updater for each id; an empty id array redraws nothing.
        for (appWidgetId in appWidgetIds) {
            MijnTicketWidgetUpdater(context).update(appWidgetId, appWidgetManager)
        }
    }
}
