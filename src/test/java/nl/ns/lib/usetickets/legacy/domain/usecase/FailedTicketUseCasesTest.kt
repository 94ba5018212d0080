/*
 * Runs the failed-ticket use cases under Robolectric against a real SharedPreferences repository
 * serialised with Gson. SaveFailedTicket, GetFailedTicket and RemoveFailedTicket are built fresh
 * for every call, so the persisted list is the only state they share. The tests show three
 * behaviours. Saving the same import order twice keeps one entry. A download failure with the same
 * order id is a separate entry. An Invalid order is refused on save and ignored on remove.
 */
package nl.ns.lib.usetickets.legacy.domain.usecase

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import nl.ns.android.domein.tickets.importeren.FailedTicket
import nl.ns.android.mobiletickets.repository.SharedPreferencesFailedTicketRepository
import nl.ns.lib.usetickets.legacy.domain.model.OrderInformation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FailedTicketUseCasesTest {

    private val repository = SharedPreferencesFailedTicketRepository(ApplicationProvider.getApplicationContext(), Gson())

    @Test
    fun `a failed import is kept until it is removed, a download failure of the same order stays`() {
        val importOrder = OrderInformation.ValidImportOrder(orderId = "order-1", orderDetailsId = "details-1", returnMac = "mac")
        val downloadOrder = OrderInformation.ValidDownloadOrder(orderId = "order-1", travellerId = "traveller-7")

        SaveFailedTicket(repository)(importOrder)
        // Second save of the same order: the count of 2 below shows it does not add another entry.
        SaveFailedTicket(repository)(importOrder)
        SaveFailedTicket(repository)(downloadOrder)

        val stored = GetFailedTicket(repository)(importOrder) as FailedTicket.FailedImportTicket
        assertEquals("details-1", stored.orderDetailsId)
        assertEquals("mac", stored.returnMac)
        assertEquals(2, repository.getTickets().size)

        // Removing by the import order leaves the download entry even though both use "order-1",
        // so removal also matches on the kind of failure.
        RemoveFailedTicket(repository)(importOrder)

        val left = repository.getTickets().single() as FailedTicket.FailedDownloadTicket
        assertEquals("traveller-7", left.travelerId)
    }

    @Test
    fun `an invalid order is refused when saving and ignored when removing`() {
        // runCatching captures the exception so its type can be asserted instead of ending the
        // test.
        val refused = runCatching { SaveFailedTicket(repository)(OrderInformation.Invalid) }.exceptionOrNull()
        assertTrue(refused is IllegalArgumentException)

        RemoveFailedTicket(repository)(OrderInformation.Invalid)
        // Nothing was stored, so the repository is still empty after the ignored removal.
        assertTrue(repository.getTickets().isEmpty())
    }
}
