/*
 * Exercises the mobile ticket database repository on Robolectric storage: storing, looking up by
 * secutix id and by order id, counting current tickets and deleting.
 */
package nl.ns.android.database

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import hirondelle.date4j.DateTime
import nl.ns.lib.usetickets.legacy.domain.model.Ticket
import nl.ns.lib.usetickets.legacy.domain.model.TravelDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MobileTicketsRepositoryTest {

    /**
     * Builds a ticket in which only the secutix id, the order id and the travel date vary between
     * cases.
     */
    private fun ticket(secutixId: String, orderId: String?, travelDate: DateTime) = Ticket(
        "Ut", "Asd", orderId, "detail", "traveller", "doc", "J", "Jansen", "Enkele reis", null, null,
        "https://tickets.example/$secutixId.pdf", secutixId, "2", TravelDate(travelDate), null, null,
        emptyList(), emptyList(), null, null,
    )

    @Test
    fun persistStoresOneRowPerSecutixIdAndFiltersCurrentTickets() {
        val repository = MobileTicketsRepository(ApplicationProvider.getApplicationContext())
        // Starts from an empty table so the counts below are exact.
        repository.deleteAll()

        repository.persistTicket(ticket("A", "order-1", DateTime.forDateOnly(2030, 1, 1)))
        // The same secutix id again: the row is replaced rather than added, and its order id
        // becomes order-2.
        repository.persistTicket(ticket("A", "order-2", DateTime.forDateOnly(2030, 1, 1)))
        // The list variant stores a ticket dated before the reference day, so it is not current.
        repository.persistTickets(listOf(ticket("B", "order-2", DateTime.forDateOnly(2020, 1, 1))))

        assertEquals(2, repository.retrieveTickets().size)
        assertEquals("order-2", repository.findTicket("A").get().orderId)
        assertEquals(2, repository.retrieveByOrderId("order-2").size)
        // Only ticket A lies after the reference day, so 1 of the 2 stored tickets counts as
        // current.
        assertEquals(1, repository.countCurrentTickets(DateTime.forDateOnly(2025, 6, 1)))

        repository.deleteTicket(repository.findTicket("B").get())
        // Deleting B empties order-2, although A was never deleted directly: removal goes by the
        // ticket's order id.
        assertTrue(repository.retrieveByOrderId("order-2").isEmpty())
    }

    @Test
    fun deleteTicketSkipsStoredTicketsWithoutOrderId() {
        val repository = MobileTicketsRepository(ApplicationProvider.getApplicationContext())
        repository.deleteAll()

        repository.persistTicket(ticket("A", null, DateTime.forDateOnly(2030, 1, 1)))
        repository.persistTicket(ticket("B", "order-1", DateTime.forDateOnly(2030, 1, 1)))

        // Deleting B removes the tickets of order-1, while A, stored without an order id, stays.
        repository.deleteTicket(repository.findTicket("B").get())

        assertEquals(listOf("A"), repository.retrieveTickets().map { it.secutixTicketId })
    }
}
