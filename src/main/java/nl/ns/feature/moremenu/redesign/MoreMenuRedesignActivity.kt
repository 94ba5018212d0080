/*
 * Shows the redesigned "more" menu and routes its menu actions to the app's navigation managers.
 * Rendering comes from the view model's state flow, while navigation comes from the view model's
 * separate navigation stream, which is observed and dispatched by navigate. A login-result
 * callback is registered in onCreate and removed in onDestroy, so results feed back into the view
 * model only while the activity exists. Each resume tracks the screen and refreshes the view
 * model.
 */
package nl.ns.feature.moremenu.redesign

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.SubscriptionsNavigationManager
import nl.ns.component.navigation.manager.TaxiNavigationManager
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.moremenu.activity.EmailAppSupportUrlInterceptor
import nl.ns.feature.moremenu.activity.UrlItem
import nl.ns.feature.moremenu.legacy.MoreMenuRedesignScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class MoreMenuRedesignActivity : AppCompatActivity() {
    private val viewModel: MoreMenuRedesignViewModel by viewModel()
    /**
     * The navigation-related dependencies are resolved with this activity as a Koin parameter,
     * while the interceptor is resolved without parameters.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }
    private val buyTicketsNavigationManager: BuyTicketsNavigationManager by inject { parametersOf(this) }
    private val useTicketsNavigationManager: UseTicketsNavigationManagerLegacy by inject { parametersOf(this) }
    private val subscriptionsNavigationManager: SubscriptionsNavigationManager by inject { parametersOf(this) }
    private val taxiNavigationManager: TaxiNavigationManager by inject { parametersOf(this) }
    private val emailAppSupportUrlInterceptor: EmailAppSupportUrlInterceptor by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // Forwards only the success flag to the view model; this callback is keyed by the result
        // class, so it must be unregistered with that same class in onDestroy.
        navigationManager.registerForNavigationResult(NavigationResult.IsLoginSuccessful::class) { isLoginSuccessful ->
            viewModel.onLoginResult(isLoginSuccessful.isSuccessful)
        }

        // Marks the More tab as selected in the bottom navigation each time the activity is
        // created.
        bottomNavigationManager.setSelectedTab(Tab.More)

        setContent {
            // collectAsState turns the view model's state flow into Compose state, so each new
            // emitted state recomposes the screen.
            val state by viewModel.getState().collectAsState()
            MoreMenuRedesignScreen(state = state, viewModel = viewModel, bottomNavigationManager = bottomNavigationManager)
        }
        // Each navigation event emitted by the view model is passed to navigate.
        observe(viewModel.navigation, ::navigate)
    }

    override fun onDestroy() {
        // Removes the callback registered in onCreate, using the same result class, before the
        // activity is torn down.
        navigationManager.unregisterForNavigationResult(NavigationResult.IsLoginSuccessful::class)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from a screen opened here, so the screen is
        // tracked and the data reloaded each time it becomes visible.
        viewModel.trackScreen()
        viewModel.refresh()
    }

    /**
     * Destination events pass straight through, and Login opens the login destination with the
     * flag true. MenuLink picks a destination per item: ticket, subscription and taxi items use
     * their own managers, and the rest use navigationManager. Support and SharedModality read
     * their URL through a cast to UrlItem and open it in a web flow with
     * emailAppSupportUrlInterceptor as its only custom interceptor. Because the when has no else
     * branch, a new navigation type or menu item needs a branch here.
     */
    private fun navigate(action: MoreMenuRedesignViewModel.Navigation) = when (action) {
        is MoreMenuRedesignViewModel.Navigation.Destination -> navigationManager.navigateTo(action.destination)

        is MoreMenuRedesignViewModel.Navigation.MenuLink -> when (val item = action.item) {
            is MoreMenuRedesignItem.MijnNS -> navigationManager.navigateTo(MijnNSDestination.MijnNS)
            is MoreMenuRedesignItem.MyTickets -> useTicketsNavigationManager.navigateTo(destination = UseTicketsDestinationLegacy.MyTicketsLegacy)
            is MoreMenuRedesignItem.TicketShop -> buyTicketsNavigationManager.navigateTo(BuyTicketsDestination.ShopDestination)
            is MoreMenuRedesignItem.Subscriptions -> subscriptionsNavigationManager.navigateTo(SubscriptionsDestination.Subscriptions)
            is MoreMenuRedesignItem.Taxi -> taxiNavigationManager.navigateTo(TaxiDestination.ServicesOverview)
            is MoreMenuRedesignItem.ReportDisturbance -> navigationManager.navigateTo(DirectContactDestination.ReportDisturbance)
            is MoreMenuRedesignItem.Settings -> navigationManager.navigateTo(SpaghettiDestination.Settings)
            is MoreMenuRedesignItem.News -> navigationManager.navigateTo(SpaghettiDestination.News)
            is MoreMenuRedesignItem.TrainRadar -> navigationManager.navigateTo(SpaghettiDestination.TrainRadar)

            is MoreMenuRedesignItem.EHIJR -> {
                // Passed as the trigger of the feedback destination to mark that it was opened
                // from the menu button.
                val analyticsTag = "menuButton"
                navigationManager.navigateTo(FeedbackDestination.Ehijr(trigger = analyticsTag))
            }

            is MoreMenuRedesignItem.Support,
            is MoreMenuRedesignItem.SharedModality -> navigationManager.navigateTo(
                WebFlowDestination.Push(
                    url = (action.item as UrlItem).url, webFlowConfig = WebFlowConfig(
                        customUrlInterceptors = listOf(emailAppSupportUrlInterceptor)
                    )
                )
            )

            is MoreMenuRedesignItem.PersonalDetails -> navigationManager.navigateTo(MijnNSDestination.AccountsList)
        }

        is MoreMenuRedesignViewModel.Navigation.Login -> navigationManager.navigateTo(MijnNSDestination.Login(true))
    }
}
