/*
 * Runs the proposition order flow through the real use case implementations and a Retrofit service
 * aimed at a locally started Backend. Each step feeds the next: the configure screen, the priced
 * update, the personal info step and then the review screen. A new Backend starts with each test
 * instance, and @After stops it.
 */
package nl.ns.lib.buytickets.data.usecase

import backend.Backend
import kotlinx.coroutines.runBlocking
import nl.ns.feature.buytickets.ui.configureorder.proposition.createPropositionOrderSelection
import nl.ns.framework.network.environment.Environment
import nl.ns.lib.buytickets.data.api.createBuyTicketsApiService
import nl.ns.lib.buytickets.domain.model.InlineMessageState
import nl.ns.lib.buytickets.domain.model.PropositionId
import nl.ns.lib.buytickets.domain.model.RouteSelection
import nl.ns.lib.buytickets.domain.model.configureorder.CoTravelDiscountCode
import nl.ns.lib.buytickets.domain.model.configureorder.PropositionOrderInit
import nl.ns.lib.buytickets.domain.usecase.ConfirmPersonalInfoResult
import nl.ns.lib.buytickets.domain.usecase.ConfirmPropositionOrderSelectionResult
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

/** The co-travel off-peak e-ticket that a co-travel code buys, as the co-travel screens open the shop, against the backend stand-in. */
class BuyCoTravelTicketTest {

    private val backend = Backend().start()
    private val service = createBuyTicketsApiService(Environment.Dynamic(backend.url), OkHttpClient())
    /**
     * Origin and destination station codes passed with every proposition order.
     */
    private val route = RouteSelection("8400621", "8400058")

    @After
    fun stop() = backend.stop()

    /**
     * Opens the configure screen for a proposition, wrapping a non-null code in
     * CoTravelDiscountCode; getOrThrow makes any failure fail the test at once.
     */
    private fun configure(proposition: String, code: String?) = runBlocking {
        GetConfigurePropositionOrderScreenImpl(service)(
            PropositionOrderInit(PropositionId(proposition), code?.let(::CoTravelDiscountCode), null, route),
        ).getOrThrow()
    }

    @Test
    fun `a co-travel code orders e-tickets for the co-travellers it has left, and the receipt names the code`() = runBlocking {
        val screen = configure("samenreisticket-daluren", "CT4M8Q2X")
        assertNull(screen.orderNotPossibleButton)
        // A maxNumber of 3 caps how many travellers can be chosen with this code.
        assertEquals(3, screen.travellersSection.numberOfTravellers.maxNumber)

        // Sets the traveller count to 2 by copying the nested immutable sections, which leaves the
        // rest of the screen unchanged.
        val two = screen.copy(travellersSection = screen.travellersSection.run { copy(numberOfTravellers = numberOfTravellers.copy(value = 2)) })
        val selection = two.createPropositionOrderSelection(PropositionId("samenreisticket-daluren"), "CT4M8Q2X", null)
        val priced = UpdatePropositionOrderSelectionImpl(service)(selection).getOrThrow()
        assertEquals(2, priced.travellersSection.numberOfTravellers.value)

        // The original selection, not the priced screen, is confirmed; the cast expects the
        // personal-info branch and throws ClassCastException on any other result.
        val personalInfo = (ConfirmPropositionOrderSelectionImpl(service)(selection).getOrThrow()
            as ConfirmPropositionOrderSelectionResult.PersonalInfo).screen
        // Fills the initials and surname of each passenger form the server returned, one form per
        // chosen traveller.
        val passengers = personalInfo.passengersSection.passengers.map {
            it.copy(initials = it.initials.copy(value = "J"), surname = it.surname.copy(value = "Jansen"))
        }
        assertEquals(2, passengers.size)
        val review = (ConfirmPersonalInfoImpl(service)(personalInfo.cartId.value, "j@example.org", passengers).getOrThrow()
            as ConfirmPersonalInfoResult.ReviewAndPayment).screen
        // The receipt in the review screen's order summary carries the code used.
        assertEquals("CT4M8Q2X", review.order.orderSummary.receipt.coTravelCode?.code)
    }

    @Test
    fun `a code that was never given makes the co-travel ticket's order not possible`() {
        // An unknown code does not make the call fail: the screen still loads, with an
        // order-not-possible button and an error inline message.
        val screen = configure("samenreisticket-daluren", "NOSUCHCODE")
        assertNotNull(screen.orderNotPossibleButton)
        assertEquals(InlineMessageState.Content.ContentType.ERROR, (screen.inlineMessage as InlineMessageState.Content).type)
    }
}
