/*
 * Renders ticket price composables in a Robolectric activity and checks them through the Compose
 * semantics tree instead of a Compose test rule. The first test starts a global Koin whose
 * TripPriceCardViewModel gets a fixed ticket state and whose navigation manager mock records every
 * destination. It clicks the node described as Buy train ticket and expects one navigation to that
 * trip's order. The second test renders PriceOverview on its own and expects the Total price
 * label. The qualifiers fix the screen size used for layout.
 */
package nl.ns.component.tickets.price

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.fragment.app.FragmentActivity
import io.mockk.every
import io.mockk.mockk
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.core.travelplanner.domain.model.TEST_TRIP
import nl.ns.core.travelplanner.domain.model.Trip
import nl.ns.lib.buytickets.legacy.domain.trip.GetTripTicketState
import nl.ns.lib.buytickets.legacy.domain.trip.TripTicketState
import nl.ns.nessie.theme.NesTheme
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w360dp-h640dp")
class DomesticTicketsCardTest {

    /**
     * Stopping Koin after each test lets the next startKoin succeed.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun `the trip's buy button opens the order of that trip's ticket`() {
        val navigated = mutableListOf<BuyTicketsDestination>()
        val getTripTicketState = object : GetTripTicketState {
            // Every trip yields TrainTicketAvailable, so the card has a ticket to offer whatever
            // trip it shows.
            override suspend fun invoke(trip: Trip) = TripTicketState.TrainTicketAvailable(980)
        }
        startKoin {
            modules(
                module {
                    viewModel { TripPriceCardViewModel(getTripTicketState, mockk()) }
                    factory<BuyTicketsNavigationManager> {
                        // Each navigateTo call appends its destination, so the assertion also
                        // catches extra or missing navigations.
                        mockk { every { navigateTo(any()) } answers { navigated += firstArg<BuyTicketsDestination>() } }
                    }
                },
            )
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // setContent on the activity installs a ComposeView as the content view, which the lookup
        // below depends on.
        activity.setContent { NesTheme { DomesticTicketsCard(trip = TEST_TRIP, showBuyButton = false) } }
        shadowOf(Looper.getMainLooper()).idle()

        // The ComposeView's first child is the Compose owner view. It implements ViewRootForTest
        // and gives access to the semantics tree.
        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest
        // With merging, a button's node carries the descriptions of its children. single throws if
        // no node or more than one carries the description. The click action is invoked directly
        // instead of dispatching a touch.
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
            .single { "Buy train ticket" in it.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() } }
            .config[SemanticsActions.OnClick].action?.invoke()
        // Idling runs any work the click posted to the main thread before the recorded navigations
        // are read.
        shadowOf(Looper.getMainLooper()).idle()

        // The expected destination carries the trip's ctxRecon value.
        assertEquals(listOf(BuyTicketsDestination.ConfigureTripOrderDestination(TEST_TRIP.ctxRecon.value)), navigated)
    }

    @Test
    fun `a known total price is labelled as the total price`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContent {
            NesTheme {
                // The state carries a known total price, which the test expects to appear as the
                // Total price label. dummyPriceOverviewInteraction supplies the callbacks because
                // no clicks are made.
                PriceOverview(
                    trainTicketState = TripTicketState.TrainTicketAvailable(275, TripTicketState.TrainTicketAvailable.TotalPrice.ShowTotalPrice(565)),
                    interaction = dummyPriceOverviewInteraction,
                )
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val root = (activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest
        // Without merging, each node contributes only its own texts. All of them are flattened
        // into one list of plain strings.
        val texts = root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } }
        // The list of texts is passed as the failure message, so a failing run shows what was
        // rendered.
        assertTrue(texts.toString(), "Total price" in texts)
    }
}
