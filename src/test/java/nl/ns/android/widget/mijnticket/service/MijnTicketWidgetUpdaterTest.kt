/*
 * Calls MijnTicketWidgetUpdater.update directly with a relaxed mock AppWidgetManager. It captures
 * the RemoteViews that are pushed and inflates them into a FrameLayout so the views can be
 * inspected. The single test moves from an empty repository to stored tickets, and it first clears
 * whatever the repository already holds.
 */
package nl.ns.android.widget.mijnticket.service

import android.app.Application
import android.appwidget.AppWidgetManager
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import hirondelle.date4j.DateTime
import io.mockk.mockk
import io.mockk.slot
import io.mockk.verify
import nl.ns.android.mobiletickets.domain.Ticket
import nl.ns.android.mobiletickets.domain.TravelDate
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository
import nl.ns.component.common.util.Constants
import nl.ns.spaghetti.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MijnTicketWidgetUpdaterTest {

    private val context = ApplicationProvider.getApplicationContext<Application>()

    private fun ticket(secutixId: String, orderId: String, travelDate: DateTime) = Ticket(
        "Ut", "Asd", orderId, "detail", "traveller", "doc", "J", "Jansen", "Enkele reis", null, null,
        "https://tickets.example/$secutixId.pdf", secutixId, "2", TravelDate(travelDate), null, null,
        emptyList(), emptyList(), null, null,
    )

    /**
     * Widget id 7 is arbitrary but must match in both the update call and the verify. apply
     * inflates the captured RemoteViews into a real view tree.
     */
    private fun renderWidget(): View {
        val appWidgetManager = mockk<AppWidgetManager>(relaxed = true)
        MijnTicketWidgetUpdater(context).update(7, appWidgetManager)
        val views = slot<RemoteViews>()
        verify { appWidgetManager.updateAppWidget(7, capture(views)) }
        return views.captured.apply(context, FrameLayout(context))
    }

    @Test
    fun showsTodaysTicketWithTheTravellersOfItsOrderOrTheNoTicketsState() {
        val repository = MobileTicketsRepository(context)
        // Clearing makes the no-tickets assertion hold whatever an earlier test stored.
        repository.deleteAll()
        assertEquals(View.VISIBLE, renderWidget().findViewById<View>(R.id.container_no_tickets).visibility)

        val today = DateTime.today(Constants.DEFAULT_TIMEZONE)
        // Trace: A and B belong to order-1 and are dated today, while C belongs to order-2 and is
        // dated three days back. C is left out by its date, and today's order counts its two
        // tickets, which gives "2 travellers".
        repository.persistTickets(
            listOf(
                ticket("A", "order-1", today),
                ticket("B", "order-1", today),
                ticket("C", "order-2", today.minusDays(3)),
            )
        )

        val widget = renderWidget()
        assertEquals(View.VISIBLE, widget.findViewById<View>(R.id.container_main).visibility)
        assertEquals(View.GONE, widget.findViewById<View>(R.id.container_no_tickets).visibility)
        assertEquals("Ut", widget.findViewById<TextView>(R.id.departure).text.toString())
        assertEquals("Enkele reis", widget.findViewById<TextView>(R.id.ticketType).text.toString())
        // The literal text relies on the English plural resource being used.
        assertEquals("2 travellers", widget.findViewById<TextView>(R.id.numberOfPassengers).text.toString())
    }
}
