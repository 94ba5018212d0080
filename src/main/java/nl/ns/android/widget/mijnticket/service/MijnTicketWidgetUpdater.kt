/*
 * Every placed widget gets the same content, built by update: today's tickets are read from
 * MobileTicketsRepository, the first one is shown, and the details button opens the app's launch
 * activity. The repository is read again for each widget id, and each update replaces the whole
 * RemoteViews.
 */
package nl.ns.android.widget.mijnticket.service

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.PendingIntentCompat
import hirondelle.date4j.DateTime
import java.util.Locale
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository
import nl.ns.android.widget.mijnticket.MijnTicketWidgetProvider
import nl.ns.component.common.util.Constants
import nl.ns.spaghetti.R

/**
 * Fills the "my ticket" home screen widgets with today's ticket: its route, product, date and the
 * number of travellers in its order, or the no-tickets message when there is none for today.
 */
class MijnTicketWidgetUpdater(context: Context) {
    /**
     * The application context is kept, so the updater does not hold on to a short-lived caller
     * context.
     */
    private val appContext: Context = context.applicationContext

    fun updateAllWidgets() {
        val appWidgetManager = AppWidgetManager.getInstance(appContext)
        // Ids of all placed instances of this provider; with none placed the loop does nothing.
        val widgetIds = appWidgetManager.getAppWidgetIds(ComponentName(appContext, MijnTicketWidgetProvider::class.java))
        for (appWidgetId in widgetIds) {
            update(appWidgetId, appWidgetManager)
        }
    }

    fun update(appWidgetId: Int, appWidgetManager: AppWidgetManager) {
        // Today is computed in Constants.DEFAULT_TIMEZONE, so the day boundary follows that zone.
        val todaysTickets = MobileTicketsRepository(appContext).retrieveTickets(DateTime.now(Constants.DEFAULT_TIMEZONE))
        // Only the first ticket in the repository's order is shown.
        val ticket = todaysTickets.firstOrNull()
        val widgetView = RemoteViews(appContext.packageName, R.layout.widget_mijn_ticket)
        if (ticket == null) {
            widgetView.setViewVisibility(R.id.container_main, View.GONE)
            widgetView.setViewVisibility(R.id.container_no_tickets, View.VISIBLE)
        } else {
            widgetView.setViewVisibility(R.id.container_main, View.VISIBLE)
            widgetView.setViewVisibility(R.id.container_no_tickets, View.GONE)
            // Travellers are today's tickets sharing the shown ticket's orderId; e.g. three
            // tickets of one order and one of another give 3 when one of the three comes first.
            showTicket(widgetView, ticket, todaysTickets.count { it.orderId == ticket.orderId })
        }
        // The widget id is the request code, giving each widget its own PendingIntent; without a
        // launch intent the click stays unset.
        appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)?.let { launchIntent ->
            PendingIntentCompat.getActivity(appContext, appWidgetId, launchIntent, 0, false)
                ?.let { widgetView.setOnClickPendingIntent(R.id.btn_ticket_details, it) }
        }
        appWidgetManager.updateAppWidget(appWidgetId, widgetView)
    }

    private fun showTicket(widgetView: RemoteViews, ticket: Ticket, numberOfTravellers: Int) {
        widgetView.setTextViewText(R.id.departure, ticket.fromStationShort)
        widgetView.setTextViewText(R.id.arrival, ticket.toStationShort)
        widgetView.setTextViewText(R.id.ticketType, ticket.productName)
        // A missing travel date shows an empty text.
        widgetView.setTextViewText(
            R.id.travelDate,
            ticket.travelDate.map { it.dateTime.format("DD-MM-YYYY", Locale.getDefault()) }.orElse("")
        )
        widgetView.setTextViewText(
            R.id.numberOfPassengers,
            appContext.resources.getQuantityString(R.plurals.mijn_ticket_widget_travellers, numberOfTravellers, numberOfTravellers)
        )
    }

    companion object {
        fun updateAllWidgets(context: Context) {
            MijnTicketWidgetUpdater(context).updateAllWidgets()
        }
    }
}
