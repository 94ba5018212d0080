/*
 * Runs the Products tab as a Compose screen. onCreate marks the tab as selected, starts collecting
 * the navigator's external destinations while the activity is started, and sets the content.
 * In-tab navigation flows from the navigator through ProductsState's navigationAction into
 * BuildScreen, which applies each action to the NavController and then reports it consumed.
 * Destinations outside the tab go through handleExternalDestination to the navigation manager of
 * each feature. A browser that fails to open sets showBrowserErrorDialog, which the composition
 * reads to show an alert.
 */
package nl.ns.feature.products

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.browser.openBrowser
import nl.ns.component.navigation.destinations.BuyTicketsDestination
import nl.ns.component.navigation.destinations.CoTravelDiscountDestination
import nl.ns.component.navigation.destinations.SubscriptionsDestination
import nl.ns.component.navigation.destinations.TaxiDestination
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.destinations.WelneTiaDestination
import nl.ns.component.navigation.manager.BuyTicketsNavigationManager
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import nl.ns.component.navigation.manager.SubscriptionsNavigationManager
import nl.ns.component.navigation.manager.TaxiNavigationManager
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.component.navigation.manager.WelneTiaNavigationManager
import nl.ns.feature.products.navigation.CoTravelDiscount
import nl.ns.feature.products.navigation.ConfigurePropositionOrder
import nl.ns.feature.products.navigation.ExternalDestination
import nl.ns.feature.products.navigation.MyTickets
import nl.ns.feature.products.navigation.NavigationAction
import nl.ns.feature.products.navigation.ProductsNavHost
import nl.ns.feature.products.navigation.ProductsNavigator
import nl.ns.feature.products.navigation.SeasonTickets
import nl.ns.feature.products.navigation.Taxi
import nl.ns.feature.products.navigation.WebLinkDestination
import nl.ns.feature.products.navigation.WelneTia
import nl.ns.feature.products.navigation.baseRoute
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Home of the Products tab: hosts [ProductsNavHost] and hands the navigator's external
 * destinations to the navigation managers of the other features.
 */
class ProductsActivity : AppCompatActivity() {
    /**
     * The same navigator feeds both paths: rememberProductsState receives it for in-tab actions,
     * and onCreate collects its external destinations.
     */
    private val productsNavigator: ProductsNavigator by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Koin creates each manager with this activity as its parameter. The delegates are lazy, so a
     * manager is only resolved when it is first used.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }
    private val useTicketsNavigationManager: UseTicketsNavigationManagerLegacy by inject { parametersOf(this) }
    private val subscriptionsNavigationManager: SubscriptionsNavigationManager by inject { parametersOf(this) }
    private val taxiNavigationManager: TaxiNavigationManager by inject { parametersOf(this) }
    private val welneTiaNavigationManager: WelneTiaNavigationManager by inject { parametersOf(this) }
    private val coTravelDiscountNavigationManager: CoTravelDiscountNavigationManager by inject { parametersOf(this) }
    private val buyTicketsNavigationManager: BuyTicketsNavigationManager by inject { parametersOf(this) }

    /**
     * Compose state held in an activity field rather than remembered, so every composition of this
     * activity reads the same flag. It starts false in each new activity instance.
     */
    private val showBrowserErrorDialog = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, so the window is configured before any
        // content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Selects Products in the shared bottom navigation each time the activity is created.
        bottomNavigationManager.setSelectedTab(Tab.Products)

        // repeatOnLifecycle collects while the activity is at least STARTED, cancels when it drops
        // below that state, and starts again on return. As a result, external navigation only
        // happens while the screen is visible.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                productsNavigator.externalNavigation.collect { destination ->
                    handleExternalDestination(destination)
                }
            }
        }

        setContent { SetupContent() }
    }

    @Composable
    private fun SetupContent() {
        // Built from the injected navigator, tracker and bottom navigation manager. BuildScreen
        // uses its navController and navigator.
        val productsState =
            rememberProductsState(
                bottomNavigationManager = bottomNavigationManager,
                navigator = productsNavigator,
                analyticsTracker = analyticsTracker,
            )
        // Each new value passed down restarts the LaunchedEffect in BuildScreen, because that
        // value is the effect's key.
        val navigationAction by productsState.navigationAction.collectAsStateWithLifecycle()

        NesTheme {
            BuildScreen(navigationAction, productsState)
        }
    }

    @Composable
    private fun BuildScreen(
        navigationAction: NavigationAction?,
        productsState: ProductsState,
    ) {
        // The dialog shows while the flag is true. Dismissing it and pressing its button both
        // clear the flag. Its texts come from getString because the activity is itself the
        // Context.
        if (showBrowserErrorDialog.value) {
            NesAlertDialog(
                onDismissRequest = { showBrowserErrorDialog.value = false },
                confirmButton = {
                    NesButton(
                        text = getString(R.string.no_browser_installed_error_dialog_button),
                        type = NesButtonType.tertiary,
                        onClick = { showBrowserErrorDialog.value = false },
                    )
                },
                title = getString(R.string.no_browser_installed_error_dialog_title),
                text = getString(R.string.no_browser_installed_error_dialog_description),
            )
        }
        // Keyed on the action, so the effect runs again whenever a different action arrives. A
        // null action means there is nothing to do.
        LaunchedEffect(navigationAction) {
            when (navigationAction) {
                is NavigationAction.Navigate -> {
                    // Navigation is skipped when the target's class name equals the base route of
                    // the current destination. Example: asking again for the screen already shown
                    // leaves the back stack unchanged instead of stacking a copy.
                    if (navigationAction.destination.javaClass.name != productsState.navController.currentDestination?.route?.baseRoute()) {
                        productsState.navController.navigate(navigationAction.destination, navigationAction.navOptions)
                    }
                }

                is NavigationAction.NavigateUp -> {
                    // navigateUp returns false when the tab's back stack has nothing left to pop.
                    // In that case the activity finishes instead.
                    if (!productsState.navController.navigateUp()) {
                        finish()
                    }
                }

                null -> Unit
            }
            // Only real actions are reported, and only after they have been applied, so the
            // navigator can clear them.
            if (navigationAction != null) {
                productsState.navigator.navigationActionConsumed()
            }
        }
        // Shows the tab's screens from productsState; the effect above changes which screen the
        // shared NavController shows.
        ProductsNavHost(productsState)
    }

    /**
     * Sends each external destination to the navigation manager of the feature that owns it,
     * converting the destination's values into that feature's own destination type.
     */
    private fun handleExternalDestination(destination: ExternalDestination) {
        // Example conversions: WelneTia wraps its single selected filter in a one-item list, and
        // ConfigurePropositionOrder unwraps the proposition id and passes the skeleton size by its
        // enum name. A web link that no browser can open sets the error dialog flag instead of
        // navigating.
        when (destination) {
            is MyTickets -> useTicketsNavigationManager.navigateTo(UseTicketsDestinationLegacy.MyTicketsLegacy)
            is SeasonTickets -> subscriptionsNavigationManager.navigateTo(SubscriptionsDestination.Subscriptions)
            is Taxi -> taxiNavigationManager.navigateTo(TaxiDestination.ServicesOverview)
            is WelneTia -> welneTiaNavigationManager.navigateTo(
                WelneTiaDestination.UnsafeHome(selectedFilterNames = listOf(destination.selectedFilter)),
            )
            is CoTravelDiscount -> coTravelDiscountNavigationManager.navigateTo(CoTravelDiscountDestination.UseCoTravelDiscount)
            is ConfigurePropositionOrder -> buyTicketsNavigationManager.navigateTo(
                BuyTicketsDestination.ConfigurePropositionOrderDestination(
                    propositionId = destination.propositionId.value,
                    propositionTitle = destination.propositionTitle,
                    propositionSkeletonLoadingSize = destination.propositionSkeletonLoadingSize.name,
                    buyingFlow = destination.buyingFlow,
                ),
            )
            is WebLinkDestination -> openBrowser(destination.uri) { showBrowserErrorDialog.value = true }
        }
    }

    companion object {
        /**
         * Builds a plain intent with no extras, because the activity reads none.
         */
        @VisibleForTesting
        fun getIntent(context: Context): Intent = Intent(context, ProductsActivity::class.java)
    }
}
