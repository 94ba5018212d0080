/*
 * Checks where buying a supplement navigates. With a supplement found, it opens configuring that
 * proposition for the trip's date and route, and without one it shows the ticket shop error. The
 * supplement stub returns whatever the supplement field holds at call time, so each step sets it
 * before clicking. The main dispatcher is swapped for an unconfined test dispatcher so the view
 * model's coroutines run at once.
 */
package nl.ns.component.tickets.price

import io.mockk.every
import io.mockk.mockk
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import nl.ns.component.navigation.destinations.Route
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.buytickets.legacy.domain.model.ConfigureScreen
import nl.ns.lib.buytickets.legacy.domain.model.Proposition
import nl.ns.lib.buytickets.legacy.domain.trip.GetSupplementByTrip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import nl.ns.lib.buytickets.legacy.domain.model.Route as PropositionRoute

@OptIn(ExperimentalCoroutinesApi::class)
class TripPriceCardViewModelTest {

    /**
     * Read every time the stub is invoked, and null stands for no supplement for the trip.
     */
    private var supplement: Proposition? = null

    private val viewModel = TripPriceCardViewModel(mockk(), object : GetSupplementByTrip {
        override suspend fun invoke(trip: Trip) = supplement
    })

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    /**
     * A mocked proposition with a fixed configure screen, whose first value becomes the
     * proposition id, and the given routes.
     */
    private fun proposition(routes: List<PropositionRoute>?) = mockk<Proposition> {
        every { configureScreen } returns ConfigureScreen("supplement-ic", "Intercity direct supplement", "2")
        every { this@mockk.routes } returns routes
    }

    /**
     * Clicks, then suspends until the view model emits its next navigation value.
     */
    private fun clickSupplement() = runBlocking {
        viewModel.onPurchaseSupplementClicked(TEST_TRIP)
        viewModel.navigation.first()
    }

    @Test
    fun `buying a supplement configures its proposition on the trip's date and route, and without one shows the shop error`() {
        supplement = proposition(listOf(PropositionRoute("8400530", "8400058", "ASD", "RTD")))
        val configure = clickSupplement() as Navigation.OpenConfigurePropositionDestination
        assertEquals("supplement-ic", configure.propositionId)
        // The travel date is the trip's departure date without its time.
        assertEquals(TEST_TRIP.departureDateTime?.toLocalDate(), configure.travelDate)
        // The route is built from the last two values of the proposition route, not the first two.
        assertEquals(Route("ASD", "RTD"), configure.route)

        // A route without station codes is left for the user to choose.
        supplement = proposition(listOf(PropositionRoute("8400530", "8400058")))
        assertEquals(null, (clickSupplement() as Navigation.OpenConfigurePropositionDestination).route)

        supplement = null
        // With no supplement the click yields the ticket shop error instead of a configure
        // destination.
        assertEquals(Navigation.ErrorToastTicketShop, clickSupplement())
    }
}
