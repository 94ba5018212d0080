/*
 * Shows the "More" tab as a Compose screen and turns taps on it into navigation. onCreateView
 * marks the More tab as selected and builds a ComposeView that collects the view model's state and
 * the bottom navigation bar state, then passes both to MoreMenuScreen. Menu item taps go to the
 * view model, while status message taps navigate directly. The view model reports item clicks on
 * its navigation stream, which onViewCreated observes and navigate routes to a destination or, for
 * URL items, to a web flow. onResume tracks the screen and reloads data each time the fragment
 * comes back to the foreground.
 */
package nl.ns.feature.moremenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.extensions.observe
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.destinations.MoreMenuDestination
import nl.ns.component.navigation.destinations.TicketDestination
import nl.ns.component.navigation.destinations.mapper.StatusMessageDestinationMapper
import nl.ns.component.webflow.WebFlowConfig
import nl.ns.component.webflow.WebFlowHandler
import nl.ns.lib.mijnns.model.StatusMessage
import nl.ns.lib.moremenu.domain.model.MenuItem
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MoreMenuFragment : Fragment() {

    /**
     * Each dependency is held as a Lazy and is only resolved on first access through the matching
     * getter below.
     */
    private val viewModelLazy: Lazy<MoreMenuViewModel> = viewModel()
    private val emailAppSupportUrlInterceptorLazy: Lazy<EmailAppSupportUrlInterceptor> = inject()
    private val webFlowHandlerLazy: Lazy<WebFlowHandler> = inject()
    /**
     * Both managers are built with the host activity as a parameter, so they must not be read
     * before the fragment is attached, because requireActivity throws until then.
     */
    private val navigationManagerLazy: Lazy<NavigationManager> = inject(parameters = { parametersOf(requireActivity()) })
    private val bottomNavigationManagerLazy: Lazy<BottomNavigationManager> = inject(parameters = { parametersOf(requireActivity()) })

    private val bottomNavigationManager: BottomNavigationManager get() = bottomNavigationManagerLazy.value
    private val navigationManager get() = navigationManagerLazy.value
    private val emailAppSupportUrlInterceptor: EmailAppSupportUrlInterceptor get() = emailAppSupportUrlInterceptorLazy.value
    private val viewModel: MoreMenuViewModel get() = viewModelLazy.value
    private val webFlowHandler: WebFlowHandler get() = webFlowHandlerLazy.value

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only the first one, so tracking and loading happen again
        // after returning from any destination opened from this menu.
        viewModel.trackScreen()
        viewModel.loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The tab is set whenever the view is created, including when it is recreated from the
        // back stack, so the bottom bar highlights More again.
        bottomNavigationManager.setSelectedTab(Tab.More)
        return ComposeView(requireContext()).apply {
            setContent {
                // collectAsState recomposes MoreMenuScreen each time the view model emits a new
                // state.
                val state = viewModel.state.collectAsState()
                val bottomNavigationState = bottomNavigationManager.observeBottomNavigationBarState()
                MoreMenuScreen(
                    state = state.value,
                    screenInteraction = object : MoreMenuScreenInteraction {
                        // Item clicks are not handled here; the view model decides and answers
                        // through its navigation stream.
                        override fun onItemClick(menuItem: MenuItem) {
                            viewModel.onItemClicked(menuItem)
                        }

                        override fun onMessageClick(message: StatusMessage) {
                            val destination = message.destination
                            // A message without a destination is not clickable in effect, and the
                            // tap does nothing.
                            if (destination != null) {
                                // A new mapper is created for each tap to convert the message
                                // destination into a navigation destination.
                                navigationManager.navigateTo(StatusMessageDestinationMapper().map(destination))
                            }
                        }
                    },
                    bottomNavigationBarState = bottomNavigationState.value,
                    bottomNavigationManager = bottomNavigationManager
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every Navigation event emitted by the view model is passed to navigate.
        observe(viewModel.navigation, ::navigate)
    }

    private fun navigate(navigation: MoreMenuViewModel.Navigation) {
        when (navigation) {
            is MoreMenuViewModel.Navigation.MenuLink -> {
                // Each MenuItem type maps to one fixed destination on navigationManager. Url items
                // are the exception: they are cast to read their url and pushed into a web flow
                // with the email app support interceptor attached.
                when (navigation.item) {
                    is MenuItem.AppSupport -> navigationManager.navigateTo(MoreMenuDestination.AppSupport)
                    is MenuItem.CustomerService -> navigationManager.navigateTo(MoreMenuDestination.CustomerService)
                    is MenuItem.OVFiets -> navigationManager.navigateTo(MoreMenuDestination.OvFietsInfo)
                    is MenuItem.Subscriptions -> navigationManager.navigateTo(TicketDestination.Subscriptions)
                    is MenuItem.Taxi -> navigationManager.navigateTo(MoreMenuDestination.ChooseTaxi)
                    is MenuItem.TicketShop -> navigationManager.navigateTo(TicketDestination.TicketShop)
                    is MenuItem.Url -> webFlowHandler.handlePush(
                        requireContext(),
                        (navigation.item as MenuItem.Url).url,
                        WebFlowConfig(true, urlInterceptors = listOf(emailAppSupportUrlInterceptor))
                    )
                    is MenuItem.MyTickets -> navigationManager.navigateTo(TicketDestination.MyTickets)
                    is MenuItem.ReportDisturbance -> navigationManager.navigateTo(MoreMenuDestination.ReportDisturbance)
                    is MenuItem.MijnNS -> navigationManager.navigateTo(MijnNSDestination.MijnNS)
                    is MenuItem.Settings -> navigationManager.navigateTo(MoreMenuDestination.Settings)
                    is MenuItem.News -> navigationManager.navigateTo(MoreMenuDestination.News)
                    is MenuItem.TravelAssistance -> navigationManager.navigateTo(MoreMenuDestination.TravelAssistance)
                    is MenuItem.TrainRadar -> navigationManager.navigateTo(MoreMenuDestination.TrainRadar)
                    is MenuItem.Ehijr -> navigationManager.navigateTo(MoreMenuDestination.Ehijr)
                }
            }
        }
    }
}
