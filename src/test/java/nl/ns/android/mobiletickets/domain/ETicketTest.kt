/*
 * Checks how ETicket.ETicketComparator orders tickets chronologically when one of them has no
 * travel date. The helper builds tickets that differ only in id and travel date. The sorted ids
 * show the dated tickets earliest first and the undated ticket last.
 */
package nl.ns.android.mobiletickets.domain

import hirondelle.date4j.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test

class ETicketTest {

    /**
     * Only the id, which the test reads back as secutixTicketId, and the travel date vary between
     * tickets. A null date string gives a null TravelDate.
     */
    private fun ticket(id: String, travelDate: String?) = Ticket(
        "Ut", "Asd", "order-1", "detail-1", "traveller", "doc", "J", "Jansen", "enkele-reis", null, null, null, id, "2",
        travelDate?.let { TravelDate(DateTime(it)) }, null, null, null, null, null, null,
    )

    @Test
    fun aTicketWithoutTravelDateSortsAfterTheDatedTicketsWhichKeepTheirOrder() {
        val later = ticket("later", "2030-01-03 00:00:00")
        val undated = ticket("undated", null)
        val earlier = ticket("earlier", "2030-01-01 00:00:00")

        val sorted = listOf(later, undated, earlier).sortedWith(ETicket.ETicketComparator(TicketOrderSortingMethod.Chronological))

        assertEquals(listOf("earlier", "later", "undated"), sorted.map { it.secutixTicketId })
    }
}
