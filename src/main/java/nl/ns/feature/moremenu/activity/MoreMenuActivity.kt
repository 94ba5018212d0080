/*
 * Hosts the More tab: it marks that tab as selected in the bottom navigation, renders
 * MoreMenuScreen from the view model's state, and turns each navigation event the view model emits
 * into a call on one of several navigation managers. Dependencies come lazily from Koin, and each
 * manager receives this activity as its parameter. A login-result listener is registered in
 * onCreate, forwards outcomes to the view model and is removed in onDestroy. On every resume the
 * screen is tracked and the data refreshed.
 */
package nl.ns.feature.moremenu.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.arguments.webflow.WebFlowConfig
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.destinations.DirectContactDestination
import nl.ns.component.navigation.destinations.FeedbackDestination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.destinations.SpaghettiDestination
import nl.ns.component.navigation.destinations.SubscriptionsDestination
import nl.ns.component.navigation.destinations.TrainRadarDestination
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.destinations.WebFlowDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.SubscriptionsNavigationManager
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.core.navigation.PluginNavigationManager
import nl.ns.feature.moremenu.legacy.MoreMenuScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class MoreMenuActivity : AppCompatActivity() {
    private val viewModel: MoreMenuViewModel by viewModel()
    /**
     * Each inject block passes this activity as a Koin parameter, so the resolved manager is bound
     * to this activity instance; resolution is deferred until the property is first read.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { bottomNavigationParameters() }
    private val navigationManager: NavigationManager by inject { navigationManagerParameters() }
    private val buyTicketsNavigationManager: BuyTicketsNavigationManager by inject { buyTicketsParameters() }
    private val useTicketsNavigationManagerLegacy: UseTicketsNavigationManagerLegacy by inject {
        useTicketsParameters()
    }
    private val subscriptionsNavigationManager: SubscriptionsNavigationManager by inject { subscriptionsParameters() }
    private val pluginNavigationManager: PluginNavigationManager by inject { pluginParameters() }
    /**
     * Used only for the Support and SharedModality web flows, where it is handed to WebFlowConfig
     * as the single custom URL interceptor.
     */
    private val emailAppSupportUrlInterceptor: EmailAppSupportUrlInterceptor by inject()

    private fun bottomNavigationParameters(): ParametersHolder {
        return parametersOf(this@MoreMenuActivity)
    }

    private fun navigationManagerParameters(): ParametersHolder {
        return parametersOf(this@MoreMenuActivity)
    }

    private fun buyTicketsParameters(): ParametersHolder {
        return parametersOf(this@MoreMenuActivity)
    }

    private fun useTicketsParameters(): ParametersHolder {
        return parametersOf(this@MoreMenuActivity)
    }

    private fun subscriptionsParameters(): ParametersHolder {
        return parametersOf(this@MoreMenuActivity)
    }

    private fun pluginParameters(): ParametersHolder {
        return parametersOf(this@MoreMenuActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window is set up edge-to-edge before any content is
        // attached.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The listener is keyed by the result class, and onDestroy removes it by that same key, so
        // the manager does not keep calling into a finished activity.
        navigationManager.registerForNavigationResult(NavigationResult.IsLoginSuccessful::class) { result ->
            onLoginResult(result)
        }

        bottomNavigationManager.setSelectedTab(Tab.More)
        setContent { renderContent() }
        // Each event emitted on viewModel.navigation is handed to navigate, which picks the
        // manager that performs it.
        ActivityUtils.observe(this, viewModel.navigation, ::navigate)
    }

    override fun onDestroy() {
        // Unregisters before super.onDestroy so no login result is delivered during or after
        // teardown.
        navigationManager.unregisterForNavigationResult(NavigationResult.IsLoginSuccessful::class)
        super.onDestroy()
    }

    private fun onLoginResult(result: NavigationResult.IsLoginSuccessful) {
        viewModel.onLoginResult(result.isSuccessful)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, for example after the login screen closes, so
        // the menu reflects the latest state rather than only what it had at creation.
        viewModel.trackScreen()
        viewModel.refresh()
    }

    @Composable
    private fun renderContent() {
        // collectAsState recomposes the screen each time the view model's state flow emits a new
        // State.
        val state: MoreMenuViewModel.State by viewModel.state.collectAsState()
        MoreMenuScreen(
            state,
            viewModel,
            bottomNavigationManager
        )
    }

    /**
     * A Destination event is forwarded unchanged, and Login opens the login screen with the flag
     * set to true. A MenuLink is dispatched on its item type to the manager that owns that area,
     * for example TicketShop to the buy-tickets manager and Taxi to the plugin manager by route
     * string. Support and SharedModality are cast to UrlItem to read their url, so both types must
     * implement UrlItem or the cast throws. The page then opens as a web flow.
     */
    private fun navigate(navigation: MoreMenuViewModel.Navigation) = when (navigation) {
        is MoreMenuViewModel.Navigation.Destination -> navigationManager.navigateTo(navigation.destination)
        is MoreMenuViewModel.Navigation.Login -> navigationManager.navigateTo(MijnNSDestination.Login(true))
        is MoreMenuViewModel.Navigation.MenuLink -> when (navigation.item) {
            is MoreMenuItem.EHIJR -> navigationManager.navigateTo(FeedbackDestination.Ehijr("menuButton"))
            is MoreMenuItem.TicketShop -> buyTicketsNavigationManager.navigateTo(BuyTicketsDestination.ShopDestination)
            is MoreMenuItem.MyTickets -> useTicketsNavigationManagerLegacy.navigateTo(UseTicketsDestinationLegacy.MyTicketsLegacy)
            is MoreMenuItem.Subscriptions -> subscriptionsNavigationManager.navigateTo(SubscriptionsDestination.Subscriptions)
            is MoreMenuItem.MijnNS -> navigationManager.navigateTo(MijnNSDestination.MijnNS)
            is MoreMenuItem.PersonalDetails -> navigationManager.navigateTo(MijnNSDestination.AccountsList)
            is MoreMenuItem.ReportDisturbance -> navigationManager.navigateTo(DirectContactDestination.ReportDisturbance)
            is MoreMenuItem.TrainRadar -> navigationManager.navigateTo(TrainRadarDestination.TrainRadar)
            is MoreMenuItem.Settings -> navigationManager.navigateTo(SpaghettiDestination.Settings)
            is MoreMenuItem.Taxi -> pluginNavigationManager.navigateTo("/taxi-booking")
            is MoreMenuItem.Support, is MoreMenuItem.SharedModality -> navigationManager.navigateTo(
                WebFlowDestination.Push(
                    (navigation.item as UrlItem).url,
                    WebFlowConfig(
                        customUrlInterceptors = listOf(emailAppSupportUrlInterceptor),
                    )
                )
            )
        }
    }
}
