/*
 * Drops stored itineraries for widgets that were removed from the home screen, by asking
 * AppWidgetManager for this provider's current ids.
 */
package nl.ns.feature.itineraries.widget.data

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import nl.ns.feature.itineraries.widget.configuration.MyItineraryWidgetProvider

class SyncMyItineraryWidgets(private val myItineraryWidgetRepository: MyItineraryWidgetRepository, private val context: Context) {
    operator fun invoke() {
        val componentName = ComponentName(context, MyItineraryWidgetProvider::class.java)
        val appWidgetIds = AppWidgetManager.getInstance(context).getAppWidgetIds(componentName)
        // If the ids array is null, the repository's check matches nothing and keeps every entry.
        myItineraryWidgetRepository.syncWidgets(appWidgetIds)
    }
}
