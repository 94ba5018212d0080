/*
 * Hosts the ticket-buying flow as a Compose screen whose start destination comes either from a
 * view deep link or from a parcelable extra written by getIntent. In-flow navigation is driven by
 * NavigationAction values that the shared BuyTicketsNavigator emits: a LaunchedEffect applies each
 * one to the NavController and then reports it as consumed. Two lifecycle-bound coroutines collect
 * the navigator's other flows. One hands external destinations to other navigation managers or the
 * browser, and the other finishes the activity, optionally with a result code. A browser failure
 * sets a Compose state flag that shows an error dialog until it is dismissed.
 */
package nl.ns.feature.buytickets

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
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.browser.openBrowser
import nl.ns.component.navigation.destinations.CoTravelDiscountDestination
import nl.ns.component.navigation.destinations.UseTicketsDestinationLegacy
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import nl.ns.component.navigation.manager.UseTicketsNavigationManagerLegacy
import nl.ns.feature.buytickets.extensions.queryParametersToMap
import nl.ns.feature.buytickets.navigation.BuyFlowResult
import nl.ns.feature.buytickets.navigation.BuyTicketsDestination
import nl.ns.feature.buytickets.navigation.BuyTicketsNavHost
import nl.ns.feature.buytickets.navigation.BuyTicketsNavigator
import nl.ns.feature.buytickets.navigation.CoTravelDiscount
import nl.ns.feature.buytickets.navigation.ExternalDestination
import nl.ns.feature.buytickets.navigation.NavigationAction
import nl.ns.feature.buytickets.navigation.OrderDetailsScreen
import nl.ns.feature.buytickets.navigation.ProcessOrder
import nl.ns.feature.buytickets.navigation.WebLinkDestination
import nl.ns.feature.buytickets.navigation.baseRoute
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.feature.buytickets.R
import nl.ns.nessie.components.button.NesButton
import nl.ns.nessie.components.button.NesButtonType
import nl.ns.nessie.components.dialog.NesAlertDialog
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The annotation tells lint that visibility wider than package-private is meant only for tests, so
 * other uses outside the package are flagged.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
open class BuyTicketsActivity : AppCompatActivity() {
    /**
     * Koin's inject is lazy, so each dependency is resolved on first use; passing this activity
     * through parametersOf lets these managers be built for this specific activity.
     */
    private val useTicketsNavigationManager: UseTicketsNavigationManagerLegacy by inject { parametersOf(this) }
    private val coTravelDiscountNavigationManager: CoTravelDiscountNavigationManager by inject { parametersOf(this) }
    private val buyTicketsNavigator: BuyTicketsNavigator by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }
    /**
     * Compose state, so setting it from the browser-failure callback recomposes BuildScreen and
     * shows or hides the dialog.
     */
    private val showBrowserErrorDialog = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // repeatOnLifecycle cancels collection when the activity drops below STARTED and restarts
        // it on the next start, so external navigation is never acted on while the activity is
        // stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                buyTicketsNavigator.externalNavigation.collect { destination ->
                    handleExternalDestination(destination)
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // A null emission is treated as a cancellation, so the activity finishes without
                // setting a result.
                buyTicketsNavigator.closeBuyTicketsFlow.collect { buyFlowResult ->
                    closeBuyTicketsFlow(buyFlowResult ?: BuyFlowResult.TICKET_ORDER_CANCELLED)
                }
            }
        }

        setContent { setupContent() }
    }

    @Composable
    private fun setupContent() {
        // Remembered across recompositions, so the NavController and navigator wiring are not
        // rebuilt on every frame.
        val buyTicketsState =
            rememberBuyTicketsState(
                bottomNavigationManager = bottomNavigationManager,
                navigator = buyTicketsNavigator,
                analyticsTracker = analyticsTracker
            )
        val navigationActionState by buyTicketsState.navigationAction.collectAsStateWithLifecycle()

        NesTheme {
            BuildScreen(
                navigationAction = navigationActionState,
                buyTicketsState = buyTicketsState
            )
        }
    }

    @Composable
    private fun BuildScreen(
        navigationAction: NavigationAction?,
        buyTicketsState: BuyTicketsState
    ) {
        if (showBrowserErrorDialog.value) {
            NesAlertDialog(
                onDismissRequest = { dismissBrowserDialog() },
                confirmButton = { BuildDialogButton() },
                title = getString(R.string.no_browser_installed_error_dialog_title),
                text = getString(R.string.no_browser_installed_error_dialog_description)
            )
        }
        // Keyed on the action value, so the effect runs again only when a different action
        // arrives; an equal value emitted again does not re-trigger it.
        LaunchedEffect(navigationAction) {
            when (navigationAction) {
                is NavigationAction.Navigate -> {
                    // Skips the navigation when the current route's base route already equals the
                    // destination's fully qualified class name, so a repeated Navigate to the
                    // visible screen does not push a duplicate entry.
                    if (navigationAction.destination.javaClass.name != buyTicketsState.navController.currentDestination?.route?.baseRoute()) {
                        buyTicketsState.navController.navigate(
                            navigationAction.destination,
                            navigationAction.navOptions
                        )
                    }
                }

                is NavigationAction.NavigateAndPopBackStack -> {
                    if (navigationAction.destination.javaClass.name != buyTicketsState.navController.currentDestination?.route?.baseRoute()) {
                        navigateAndPopBackStack(buyTicketsState, navigationAction.destination)
                    }
                }

                is NavigationAction.NavigateUp -> {
                    // navigateUp returns false when there is nothing to pop, which happens at the
                    // start destination; the flow is then closed as cancelled.
                    if (!buyTicketsState.navController.navigateUp()) {
                        closeBuyTicketsFlow()
                    }
                }

                null -> Unit
            }
            // Only real actions are reported as consumed; the initial null leaves the navigator
            // untouched.
            if (navigationAction != null) {
                buyTicketsState.navigator.navigationActionConsumed()
            }
        }
        // The start destination is resolved from the intent on each recomposition of BuildScreen,
        // and resolveDestination throws for an unusable intent.
        BuyTicketsNavHost(
            buyTicketsState = buyTicketsState,
            startDestination =
                resolveDestination()
        )
    }

    private fun navigateAndPopBackStack(
        buyTicketsState: BuyTicketsState,
        destination: BuyTicketsDestination
    ) {
        // Popping up to the graph's start destination inclusively clears the whole back stack, so
        // the new destination becomes the only entry and a later NavigateUp closes the activity.
        buyTicketsState.navController.navigate(destination) {
            popUpTo(buyTicketsState.navController.graph.startDestinationId) {
                inclusive = true
            }
        }
    }

    /**
     * A view intent with data is treated as a deep link; every other intent must carry the
     * destination extra. Either malformed case throws IllegalArgumentException, which crashes the
     * activity during composition.
     */
    private fun resolveDestination(): BuyTicketsDestination =
        when {
            Intent.ACTION_VIEW == intent.action &&
                intent.data != null -> {
                when (intent.data?.path.toString()) {
                    "/rpx/payedTicket" -> {
                        // For example, a query of id=A&number=B yields ProcessOrder("A", "B"), and
                        // a missing key falls back to an empty string.
                        val parameters = queryParametersToMap(intent.data?.query)
                        ProcessOrder(parameters?.get("id") ?: "", parameters?.get("number") ?: "")
                    }

                    else -> throw IllegalArgumentException("Unknown deep link: ${intent.data?.path}")
                }
            }

            else ->
                intent.extras?.let {
                    // BundleCompat reads the typed parcelable the same way on old and new API
                    // levels.
                    BundleCompat.getParcelable(
                        it,
                        KEY_EXTRA_BUY_TICKETS_DESTINATION,
                        BuyTicketsDestination::class.java
                    )
                } ?: throw IllegalArgumentException("Missing required Intent extra: $KEY_EXTRA_BUY_TICKETS_DESTINATION")
        }
    private fun handleExternalDestination(externalDestination: ExternalDestination) {
        when (externalDestination) {
            is OrderDetailsScreen -> {
                // justPurchased is set because this destination is reached right after an order
                // completes.
                useTicketsNavigationManager.navigateTo(
                    UseTicketsDestinationLegacy.TicketOrderDetails(
                        externalDestination.orderId,
                        externalDestination.orderNumber,
                        justPurchased = true,
                    )
                )
                // Close the buy tickets flow so the ticket order details can be shown
                closeBuyTicketsFlow()
            }

            is WebLinkDestination -> {
                // Failure is reported through the callback instead of being thrown, and the flow
                // stays open behind the error dialog.
                openBrowser(externalDestination.uri) {
                    onBrowserOpenFailed(it)
                }
            }

            is CoTravelDiscount -> {
                // Unlike OrderDetailsScreen, this branch does not close the buy flow, so it
                // remains on the back stack.
                coTravelDiscountNavigationManager.navigateTo(CoTravelDiscountDestination.UseCoTravelDiscount)
            }
        }
    }

    private fun onBrowserOpenFailed(e: Exception) {
        showBrowserErrorDialog.value = true
    }

    private fun dismissBrowserDialog() {
        showBrowserErrorDialog.value = false
    }

    @Composable
    private fun BuildDialogButton() {
        // Clicking the button clears the same flag as dismissing the dialog, so both paths hide
        // it.
        NesButton(
            text = getString(R.string.no_browser_installed_error_dialog_button),
            type = NesButtonType.tertiary,
            onClick = { showBrowserErrorDialog.value = false }
        )
    }

    /**
     * Closes the buy tickets flow. When the order was not possible, the
     * activity result is set to [RESULT_CODE_ORDER_NOT_POSSIBLE] first.
     */
    fun closeBuyTicketsFlow(result: BuyFlowResult = BuyFlowResult.TICKET_ORDER_CANCELLED) {
        // A cancellation sets no result, so the caller receives the activity's default result,
        // RESULT_CANCELED.
        when (result) {
            BuyFlowResult.TICKET_ORDER_CANCELLED -> {}
            BuyFlowResult.TICKET_ORDER_NOT_POSSIBLE -> setResult(RESULT_CODE_ORDER_NOT_POSSIBLE)
        }
        finish()
    }

    companion object {
        /**
         * Shared by getIntent when writing the extra and by resolveDestination when reading it.
         */
        private const val KEY_EXTRA_BUY_TICKETS_DESTINATION =
            "BuyTicketsActivity::extra_buy_tickets_destination"

        /**
         * Custom result code that lets the caller tell "order not possible" apart from a plain
         * cancellation.
         */
        private const val RESULT_CODE_ORDER_NOT_POSSIBLE = 2025

        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        fun getIntent(
            context: Context,
            buyTicketsDestination: BuyTicketsDestination
        ): Intent =
            Intent(context, BuyTicketsActivity::class.java).apply {
                // Stored through the Parcelable overload of putExtra, which resolveDestination
                // reads back with BundleCompat.getParcelable.
                putExtra(KEY_EXTRA_BUY_TICKETS_DESTINATION, buyTicketsDestination)
            }
    }
}
