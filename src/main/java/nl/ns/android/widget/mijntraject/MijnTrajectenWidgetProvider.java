/*
 * Home screen provider for the route widgets, handling each update, resize or deletion per widget
 * id. Updates and resizes enqueue MyRoutesWidgetUpdateWorker, and deletions remove the route
 * stored under that widget's key. Every received broadcast is also sent to analytics with its
 * action. onUpdate also reports the minutes since the stored last update time before it resets
 * that time.
 */
package nl.ns.android.widget.mijntraject;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import hirondelle.date4j.DateTime;

import java.util.TimeZone;

import kotlin.Lazy;

import nl.ns.android.service.PropertyServiceImpl;
import nl.ns.android.util.Preferences;
import nl.ns.android.widget.mijntraject.domain.MijnTrajectReisVraag;
import nl.ns.android.widget.mijntraject.update.MyRoutesWidgetUpdateWorker;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

/**
 * The MijnTrajectenWidgetProvider provides the widget on the homescreen
 */
public final class MijnTrajectenWidgetProvider extends AppWidgetProvider {

    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    /**
     * when we change the size of the widget we want to reload its data
     */
    @Override
    public void onAppWidgetOptionsChanged(Context context, AppWidgetManager appWidgetManager, int appWidgetId, Bundle newOptions) {
        // Only the resized widget is enqueued, so its data is reloaded without touching the other
        // widgets.
        MyRoutesWidgetUpdateWorker.enqueue(context, appWidgetId);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        final PropertyServiceImpl propertyService = new PropertyServiceImpl();
        for (int appWidgetId : appWidgetIds) {
            // Removing each deleted widget's stored route also stops it counting towards the
            // configuration screen's widget limit, which counts only ids with a stored entry.
            propertyService.deleteProperty(MijnTrajectReisVraag.createKey(appWidgetId));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class dispatches the broadcast to onUpdate, onDeleted and the other callbacks
        // before the action is tracked.
        super.onReceive(context, intent);

        if (intent != null) {
            analyticsTracker.getValue().trackLegacyEvent("reisadvies", "widget", intent.getAction(), 1L);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        analyticsTracker.getValue().trackLegacyEvent("reisadvies", "widget", "onUpdate", 1L);

        if (Preferences.getLaatsteUpdatetijdWidget() != null) {
            // Elapsed minutes use integer division, so a gap of 150000 ms is reported as 2.
            long minutes = (DateTime.now(TimeZone.getDefault()).getMilliseconds(TimeZone.getDefault()) - Preferences.getLaatsteUpdatetijdWidget().getMilliseconds(TimeZone.getDefault())) / 60000L;
            analyticsTracker.getValue().trackLegacyEvent("reisadvies", "widgetinterval", minutes + "", 0L);
        }

        Preferences.resetLaatsteUpdatetijdWidget();

        for (int widgetId : appWidgetIds) {
            MyRoutesWidgetUpdateWorker.enqueue(context, widgetId);
        }
    }
}
