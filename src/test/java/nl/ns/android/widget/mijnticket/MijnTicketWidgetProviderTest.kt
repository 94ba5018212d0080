/*
 * Places a MijnTicketWidgetProvider widget through Robolectric's shadow AppWidgetManager. It
 * checks that the widget first shows the no-tickets state and that it redraws with ticket data
 * once MobileTicketsRepository stores tickets. Koin provides only a relaxed AnalyticsTracker mock;
 * it is started before each test and stopped afterwards.
 */
package nl.ns.android.widget.mijnticket

import android.app.Application
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import hirondelle.date4j.DateTime
import io.mockk.mockk
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.TravelDate
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository
import nl.ns.component.common.util.Constants
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.spaghetti.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MijnTicketWidgetProviderTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun setUp() {
        startKoin {
            modules(module { single<AnalyticsTracker> { mockk(relaxed = true) } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Every ticket shares order-1 and a travel date of now in the default time zone, so all of
     * them count as today's tickets of one order. Only the per-ticket ids change with the
     * argument.
     */
    private fun ticket(secutixTicketId: String) = Ticket(
        "Ut", "Amf", "order-1", "details-1", "traveller-$secutixTicketId", "doc-$secutixTicketId", "J", "Jansen",
        "Enkele reis", null, null, null, secutixTicketId, "2", TravelDate(DateTime.now(Constants.DEFAULT_TIMEZONE)),
        null, null, emptyList(), emptyList(), null, null,
    )

    @Test
    fun `a placed ticket widget shows today's ticket once the tickets are stored`() {
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        val widgetId = widgets.createWidget(MijnTicketWidgetProvider::class.java, R.layout.widget_mijn_ticket)
        // Nothing has been stored yet, so the no-tickets container is visible.
        assertEquals(View.VISIBLE, widgets.getViewFor(widgetId).findViewById<View>(R.id.container_no_tickets).visibility)

        // The test makes no explicit update call: storing the tickets is expected to refresh the
        // placed widget, which is why the view is fetched again afterwards.
        MobileTicketsRepository(context).persistTickets(listOf(ticket("t-1"), ticket("t-2")))

        val view = widgets.getViewFor(widgetId)
        assertEquals(View.GONE, view.findViewById<View>(R.id.container_no_tickets).visibility)
        assertEquals("Ut", view.findViewById<TextView>(R.id.departure).text.toString())
        assertEquals("Amf", view.findViewById<TextView>(R.id.arrival).text.toString())
        // The expected count of 2 comes from the two tickets of order-1, passed both as the plural
        // quantity and as the format argument.
        assertEquals(
            context.resources.getQuantityString(R.plurals.mijn_ticket_widget_travellers, 2, 2),
            view.findViewById<TextView>(R.id.numberOfPassengers).text.toString(),
        )
    }
}
