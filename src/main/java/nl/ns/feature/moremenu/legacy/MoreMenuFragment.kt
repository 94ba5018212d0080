/*
 * Shows the legacy "more" menu as a fragment that selects the More tab, renders MoreMenuScreen
 * with Compose and sends menu choices to navigation managers. Item clicks go to the view model
 * through onItemClicked, and the resulting Navigation events come back through the observed
 * navigation stream into navigate, which maps each MenuItem to a destination on one of several
 * activity-scoped managers. Status message clicks skip the view model and navigate directly. Each
 * resume tracks the screen and reloads the menu data.
 */
package nl.ns.feature.moremenu.legacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.extensions.observe
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.destinations.DirectContactDestination
import nl.ns.component.navigation.destinations.FeedbackDestination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.destinations.SpaghettiDestination
import nl.ns.component.navigation.destinations.SubscriptionsDestination
import nl.ns.component.navigation.destinations.TaxiDestination
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.navigation.destinations.mapper.StatusMessageDestinationMapper
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.BuyTicketsNavigationManagerLegacy
import nl.ns.component.navigation.manager.SubscriptionsNavigationManager
import nl.ns.component.navigation.manager.TaxiNavigationManager
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.feature.moremenu.EmailAppSupportUrlInterceptor
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.moremenu.domain.legacy.model.MenuItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MoreMenuFragment : Fragment() {

    private val viewModel: MoreMenuViewModel by viewModel()
    private val urlInterceptor: EmailAppSupportUrlInterceptor by inject()
    /**
     * Koin's inject is lazy, so requireActivity() only runs on first access, when the fragment
     * must already be attached to an activity.
     */
    private val navigationManager: NavigationManager by inject {
        parametersOf(requireActivity())
    }
    private val buyTicketsLegacyNavigationManager: BuyTicketsNavigationManagerLegacy by inject {
        parametersOf(requireActivity())
    }
    private val buyTicketsNavigationManager: BuyTicketsNavigationManager by inject {
        parametersOf(requireActivity())
    }
    private val useTicketsNavigationManagerLegacy: UseTicketsNavigationManagerLegacy by inject {
        parametersOf(requireActivity())
    }
    private val subscriptionsNavigationManager: SubscriptionsNavigationManager by inject {
        parametersOf(requireActivity())
    }
    private val taxiNavigationManager: TaxiNavigationManager by inject {
        parametersOf(requireActivity())
    }
    private val featureFlagRepository: FeatureFlagRepository by inject()
    private val bottomNavigationManager: BottomNavigationManager by inject {
        parametersOf(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Runs each time the view is created, so the More tab is marked selected again when the
        // fragment comes back from the back stack.
        bottomNavigationManager.setSelectedTab(Tab.More)
        // The view is a ComposeView, and renderScreen provides all of its content.
        return ComposeView(requireContext()).apply {
            setContent { renderScreen() }
        }
    }

    override fun onResume() {
        // Tracking and loading run on every resume rather than once, so coming back from a pushed
        // destination refreshes the menu state.
        super.onResume()
        viewModel.trackScreen()
        viewModel.loadData()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribes once the view exists; each emitted Navigation value is passed to navigate.
        observe(viewModel.navigation, ::navigate)
    }

    private fun navigate(navigation: MoreMenuViewModel.Navigation) {
        // Only MenuLink events lead anywhere; any other Navigation variant falls through to the
        // else branch and is ignored. Ticket, subscription and taxi items use their own managers,
        // and all other items use the general navigationManager.
        when (navigation) {
            is MoreMenuViewModel.Navigation.MenuLink -> when (navigation.item) {
                is MenuItem.MijnNS -> navigationManager.navigateTo(MijnNSDestination.MijnNS)

                is MenuItem.MyTickets -> useTicketsNavigationManagerLegacy.navigateTo(UseTicketsDestinationLegacy.MyTicketsLegacy)
                is MenuItem.TicketShop -> buyTicketsNavigationManager.navigateTo(BuyTicketsDestination.ShopDestination)
                is MenuItem.Subscriptions -> subscriptionsNavigationManager.navigateTo(SubscriptionsDestination.Subscriptions)
                is MenuItem.Taxi -> taxiNavigationManager.navigateTo(TaxiDestination.ServicesOverview)
                is MenuItem.ReportDisturbance -> navigationManager.navigateTo(DirectContactDestination.ReportDisturbance)
                is MenuItem.Settings -> navigationManager.navigateTo(SpaghettiDestination.Settings)
                is MenuItem.News -> navigationManager.navigateTo(SpaghettiDestination.News)
                is MenuItem.TrainRadar -> navigationManager.navigateTo(SpaghettiDestination.TrainRadar)
                is MenuItem.Ehijr -> navigationManager.navigateTo(
                    FeedbackDestination.Ehijr(
                        source = "menuButton",
                    ),
                )
                is MenuItem.Url -> navigationManager.navigateTo(
                    WebFlowDestination.Push(
                        url = (navigation.item as MenuItem.Url).url,
                        webFlowConfig = WebFlowConfig(
                            true,
                            customInterceptors = listOf(urlInterceptor),
                        ),
                    ),
                )
            }

            else -> Unit
        }
    }

    /**
     * Reads two observable states, so the screen recomposes when either the menu state or the
     * bottom bar state changes.
     */
    @Composable
    private fun renderScreen() {
        // collectAsState exposes the view model's state as Compose state, and a new value triggers
        // recomposition.
        val state by viewModel.state.collectAsState()
        val bottomNavigationBarState by bottomNavigationManager.observeBottomNavigationBarState()
        // The bottom bar state and its manager are both passed on so the screen can draw the
        // navigation bar itself.
        MoreMenuScreen(
            state = state,
            interaction = object : MoreMenuScreenInteraction {
                // Clicks are not handled here; the view model decides, and any resulting
                // navigation arrives later through navigate.
                override fun onItemClick(menuItem: MenuItem) {
                    viewModel.onItemClicked(menuItem)
                }

                override fun onMessageClick(message: StatusMessage) {
                    // A message without a destination does nothing on click; otherwise a new
                    // StatusMessageDestinationMapper converts it into a navigation destination.
                    message.destination?.let { destination ->
                        navigationManager.navigateTo(
                            StatusMessageDestinationMapper().map(destination),
                        )
                    }
                }
            },
            bottomNavigationBarState = bottomNavigationBarState,
            bottomNavigationManager = bottomNavigationManager,
        )
    }
}
