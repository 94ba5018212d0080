/*
 * Checks how TicketBasketDataProvider.getPassengers fills a basket of passengers from stored
 * passengers. Unnamed baskets are filled by type and order, with adults first. A basket that
 * already holds a name is returned as it is.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket

import android.app.Application
import nl.ns.lib.ticket.domain.model.Passenger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketBasketDataProviderTest {

    private val provider = TicketBasketDataProvider(RuntimeEnvironment.getApplication())

    @Test
    fun `stored names fill an empty basket by type and position, adults first`() {
        val basket = listOf(
            Passenger(Passenger.Type.CHILD),
            Passenger(Passenger.Type.ADULT),
            Passenger(Passenger.Type.ADULT),
        )
        val stored = listOf(
            Passenger(Passenger.Type.CHILD, initials = "K", lastName = "Kind"),
            Passenger(Passenger.Type.ADULT, initials = "J.P.", lastName = "Jansen"),
        )

        val result = provider.getPassengers(basket, stored)

        assertEquals(listOf(Passenger.Type.ADULT, Passenger.Type.ADULT, Passenger.Type.CHILD), result.map { it.type })
        assertEquals(listOf("Jansen", null, "Kind"), result.map { it.lastName })
        assertEquals(listOf("J.P.", null, "K"), result.map { it.initials })
    }

    @Test
    fun `a basket with a name already entered is returned untouched`() {
        // One entered last name is enough to leave the whole basket as it is, even with a stored
        // adult available for the second passenger.
        val basket = listOf(Passenger(Passenger.Type.ADULT, lastName = "Pietersen"), Passenger(Passenger.Type.ADULT))
        val stored = listOf(Passenger(Passenger.Type.ADULT, initials = "J", lastName = "Jansen"))

        assertEquals(basket, provider.getPassengers(basket, stored))
        // Also shows that the entered name was not overwritten in the passed-in list.
        assertEquals("Pietersen", basket.first().lastName)
    }
}
