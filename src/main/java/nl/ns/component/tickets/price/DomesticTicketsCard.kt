/*
 * Shows the price card for a trip's domestic tickets and turns view model navigation events into a
 * toast or ticket-shop navigation. In previews it shows a fixed available-ticket state with dummy
 * interactions. Otherwise it resolves a view model per trip, refreshes that view model's ticket
 * state when the trip's context changes, and sends card clicks back to it. Each navigation value
 * is handled and then cleared through resetNavigation, so the view model must emit a new value for
 * the next action.
 */
package nl.ns.component.tickets.price

import android.widget.Toast
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.framework.localization.content.R
import nl.ns.lib.buytickets.legacy.domain.trip.TripTicketState
import nl.ns.core.travelplanner.domain.model.Trip
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Applied to the card's modifier only outside inspection mode, so UI tests can find the live card.
 */
const val TEST_TAG_TICKETS_CARD = "tickets-card"

@Composable
public fun DomesticTicketsCard(
    trip: Trip,
    modifier: Modifier = Modifier,
    showBuyButton: Boolean = false,
    paddingValues: PaddingValues = PaddingValues(),
    onBuyButtonDisplayed: (Boolean) -> Unit = {},
    onPurchaseClick: () -> Unit = {},
) {
    // Previews render with dummy data instead of resolving the view model
    if (LocalInspectionMode.current) {
        PriceOverview(
            trainTicketState = TripTicketState.TrainTicketAvailable(1337),
            interaction = dummyPriceOverviewInteraction,
            modifier = modifier,
            showBuyButton = showBuyButton,
            contentPadding = paddingValues,
        )
    } else {
        // The key includes ctxRecon, so cards for different trips get separate view model
        // instances in the same owner, while recompositions for the same trip reuse one.
        val viewModelKey = "domestic-tickets-card-${trip.ctxRecon}"
        val viewModel: TripPriceCardViewModel = koinViewModel(key = viewModelKey)
        // The host activity must be a FragmentActivity, because the navigation manager is injected
        // with it as a parameter.
        val activity = LocalActivity.current as FragmentActivity
        val buyTicketsNavigationManager: BuyTicketsNavigationManager =
            koinInject(parameters = { parametersOf(activity) })

        // Refresh runs on first composition and again only when ctxRecon changes, not on every
        // recomposition.
        LaunchedEffect(trip.ctxRecon) {
            viewModel.refreshTicketState(trip)
        }

        // A null initial value falls into the null branch, so nothing happens until the view model
        // emits.
        val navigation = viewModel.navigation.collectAsStateWithLifecycle(initialValue = null)
        val context = LocalContext.current
        // The effect is keyed on the navigation value, so it restarts each time a different value
        // arrives.
        LaunchedEffect(navigation.value) {
            when (val navigationState = navigation.value) {
                Navigation.ErrorToastTicketShop -> {
                    Toast
                        .makeText(context, R.string.ticket_shop_error_description, Toast.LENGTH_LONG)
                        .show()
                }

                is Navigation.OpenTicketPricesDestination -> {
                    // The destination carries the fares as a JSON string.
                    val encodedFares = Json.encodeToString(navigationState.trip.fares)
                    buyTicketsNavigationManager.navigateTo(BuyTicketsDestination.TripFaresDestination(encodedFares))
                }

                is Navigation.OpenConfigureTicketDestination -> {
                    // Only the raw ctxRecon value is passed, and the configure screen gets no
                    // other trip data.
                    buyTicketsNavigationManager.navigateTo(BuyTicketsDestination.ConfigureTripOrderDestination(navigationState.ctxRecon.value))
                }

                is Navigation.OpenConfigurePropositionDestination -> {
                    buyTicketsNavigationManager.navigateTo(
                        BuyTicketsDestination.ConfigurePropositionOrderDestination(
                            propositionId = navigationState.propositionId,
                            propositionTitle = navigationState.propositionTitle,
                            propositionSkeletonLoadingSize = navigationState.propositionSkeletonLoadingSize,
                            buyingFlow = navigationState.buyingFlow,
                            travelDate = navigationState.travelDate,
                            route = navigationState.route
                        )
                    )
                }

                null -> Unit
            }
            // Runs after every branch, including null. Clearing the value means the same event is
            // not acted on again.
            viewModel.resetNavigation()
        }

        // The state is LiveData, so this is null until the first emission, and PriceOverview
        // receives that null unchanged.
        val ticketState = viewModel.state.observeAsState().value

        PriceOverview(
            trainTicketState = ticketState,
            interaction =
            object : PriceOverviewInteraction {
                override fun onMorePricesClicked() {
                    viewModel.onMorePricesButtonClick(trip)
                }

                override fun onPurchaseTicketClicked() {
                    viewModel.onBuyTicketClick(trip)
                    // The view model is told about the purchase before the caller's callback runs.
                    onPurchaseClick.invoke()
                }

                override fun onPurchaseSupplementTicketClicked() {
                    viewModel.onPurchaseSupplementClicked(trip)
                }

                override fun onBuyButtonDisplayed(displayed: Boolean) {
                    // Forwards PriceOverview's report of whether the buy button is visible to the
                    // caller.
                    onBuyButtonDisplayed.invoke(displayed)
                }
            },
            modifier = modifier.testTag(TEST_TAG_TICKETS_CARD),
            showBuyButton = showBuyButton,
            contentPadding = paddingValues,
        )
    }
}
