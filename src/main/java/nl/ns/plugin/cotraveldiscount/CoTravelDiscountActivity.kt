/*
 * Hosts the co-travel discount screens in one activity. getIntent writes the start destination as
 * a Parcelable extra and resolveDestination reads it back. Navigation inside the flow goes from
 * the state's navigationAction into the NavController. Requests for screens outside the flow
 * arrive on the navigator's externalNavigation flow and are handed to the navigation manager.
 * Toolbar results decide when the activity finishes.
 */
package nl.ns.plugin.cotraveldiscount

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
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.navigation.destinations.CoTravelDiscountDestination
import nl.ns.component.navigation.manager.CoTravelDiscountNavigationManager
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.navigation.CoTravelDestination
import nl.ns.plugin.cotraveldiscount.navigation.CoTravelFlowResult
import nl.ns.plugin.cotraveldiscount.navigation.CoTravelNavHost
import nl.ns.plugin.cotraveldiscount.navigation.CoTravelNavigator
import nl.ns.plugin.cotraveldiscount.navigation.ExternalDestination
import nl.ns.plugin.cotraveldiscount.navigation.NavigationAction
import nl.ns.plugin.cotraveldiscount.navigation.ShareCoTravelDiscountCodeLegacy
import nl.ns.plugin.cotraveldiscount.navigation.UseCoTravelDiscountLegacy
import nl.ns.plugin.cotraveldiscount.navigation.baseRoute
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Hosts the co-travel discount flow, starting at the destination given to [getIntent]. Screens
 * outside the flow are opened through the co-travel discount navigation manager.
 */
@VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
internal class CoTravelDiscountActivity : AppCompatActivity() {
    /**
     * Koin receives this activity as the parameter for building the navigation manager.
     */
    private val coTravelDiscountNavigationManager: CoTravelDiscountNavigationManager by inject { parametersOf(this) }
    private val coTravelNavigator: CoTravelNavigator by inject()
    private val analyticsTracker: AnalyticsTracker by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // External destinations are collected only while the activity is at least STARTED.
        // Collection is cancelled on stop and restarted on the next start, so no destination is
        // handled while the activity is stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                coTravelNavigator.externalNavigation.collect { destination ->
                    handleExternalDestination(destination)
                }
            }
        }

        setContent { SetupContent() }
    }

    @Composable
    private fun SetupContent() {
        // The state combines the injected navigator and tracker. It holds the NavController and
        // the navigationAction flow used below.
        val coTravelDiscountState = rememberCoTravelDiscountState(
            navigator = coTravelNavigator,
            analyticsTracker = analyticsTracker,
        )
        val navigationAction by coTravelDiscountState.navigationAction.collectAsStateWithLifecycle()

        NesTheme {
            // Keyed on the state object, so the toolbar collection starts once and restarts only
            // if a new state is remembered.
            LaunchedEffect(coTravelDiscountState) {
                coTravelDiscountState.navigator.toolbarNavigationFlow.collect { result ->
                    // Going back from the first screen leaves the flow, like closing it.
                    if (result == CoTravelFlowResult.CLOSE || !coTravelDiscountState.navController.navigateUp()) {
                        finish()
                    }
                }
            }
            // Runs again for every new action value. Only Navigate is acted on; other actions are
            // ignored here.
            LaunchedEffect(navigationAction) {
                val action = navigationAction
                if (action is NavigationAction.Navigate) {
                    // The same action emitted again after recomposition does not push a second copy
                    // of the screen that is already shown.
                    if (action.destination.javaClass.name != coTravelDiscountState.navController.currentDestination?.route?.baseRoute()) {
                        coTravelDiscountState.navController.navigate(action.destination, action.navOptions)
                    }
                    // The action is reported consumed even when navigation was skipped as a
                    // duplicate.
                    coTravelDiscountState.navigator.navigationActionConsumed()
                }
            }
            CoTravelNavHost(
                coTravelDiscountState = coTravelDiscountState,
                starDestination = resolveDestination(),
            )
        }
    }

    /**
     * Read during composition. An activity started without the extra, for example not through
     * getIntent, throws IllegalArgumentException on its first composition.
     */
    private fun resolveDestination(): CoTravelDestination =
        intent.extras?.let {
            // BundleCompat reads the typed parcelable the same way on old and new API levels. A
            // missing extra, or one of another type, gives null.
            BundleCompat.getParcelable(it, KEY_EXTRA_CO_TRAVEL_DESTINATION, CoTravelDestination::class.java)
        } ?: throw IllegalArgumentException("Missing required Intent extra: $KEY_EXTRA_CO_TRAVEL_DESTINATION")

    /**
     * Maps each in-flow request onto the manager's own destination. The share request carries its
     * useCode along.
     */
    private fun handleExternalDestination(externalDestination: ExternalDestination) {
        when (externalDestination) {
            is ShareCoTravelDiscountCodeLegacy -> coTravelDiscountNavigationManager.navigateTo(
                CoTravelDiscountDestination.ShareCoTravelDiscountCode(externalDestination.useCode),
            )

            UseCoTravelDiscountLegacy -> coTravelDiscountNavigationManager.navigateTo(
                CoTravelDiscountDestination.UseCoTravelDiscount,
            )
        }
    }

    companion object {
        private const val KEY_EXTRA_CO_TRAVEL_DESTINATION = "CoTravelDiscountActivity::extra_co_travel_destination"

        @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
        fun getIntent(
            context: Context,
            destination: CoTravelDestination,
        ): Intent = Intent(context, CoTravelDiscountActivity::class.java).apply {
            // Stored as a Parcelable under the same key that resolveDestination reads.
            putExtra(KEY_EXTRA_CO_TRAVEL_DESTINATION, destination)
        }
    }
}
