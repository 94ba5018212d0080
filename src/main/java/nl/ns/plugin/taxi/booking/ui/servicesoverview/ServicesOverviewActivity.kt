/*
 * Hosts the taxi services overview screen: it draws ServicesOverviewScreen in Compose from the
 * view model's state and the bottom navigation bar state, and turns the view model's Navigation
 * events into activity actions. User taps travel through a ServicesOverviewInteraction of view
 * model method references. The view model answers with Navigation events, which handleNavigation
 * turns into finishing, opening a browser, starting BookingListActivity or requesting a
 * business-only login. The login outcome returns through a result callback registered in onCreate
 * and removed in onDestroy, and a successful login opens the booking list.
 */
package nl.ns.plugin.taxi.booking.ui.servicesoverview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationBarState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.browser.openBrowser
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination.Login
import nl.ns.component.navigation.results.NavigationResult.IsLoginSuccessful
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.taxi.booking.ui.bookinglist.BookingListActivity
import nl.ns.plugin.taxi.booking.ui.servicesoverview.ServicesOverviewViewModel.Navigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ServicesOverviewActivity : AppCompatActivity() {

    private val viewModel by viewModel<ServicesOverviewViewModel>()
    /**
     * Both managers get this activity through parametersOf, so each injected instance is tied to
     * this activity.
     */
    private val bottomNavigationManager by inject<BottomNavigationManager> { parametersOf(this) }
    private val navigationManager by inject<NavigationManager> { parametersOf(this) }

    private fun handleNavigation(navigation: Navigation) {
        when (navigation) {
            is Navigation.Close -> finish()
            is Navigation.OpenBrowser -> this.openBrowser(navigation.destination)
            is Navigation.ToBookingListScreen -> {
                startActivity(BookingListActivity.getIntent(this))
            }

            is Navigation.ToBusinessLoginScreen -> {
                // With useActivityResultCallback set, the outcome is not returned here but
                // delivered as IsLoginSuccessful to the callback registered in onCreate, which
                // forwards it to onLoginResult.
                navigationManager.navigateTo(
                    Login(
                        useActivityResultCallback = true,
                        onlyShowBusiness = true,
                    ),
                )
            }
        }
    }

    @Composable
    private fun ScreenContent(
        activity: ServicesOverviewActivity,
        interaction: ServicesOverviewInteraction,
    ) {
        // Collection pauses while the activity is below STARTED, so the screen only receives state
        // while it is visible.
        val state = viewModel.state.collectAsStateWithLifecycle()
        val bottomBarState = bottomNavigationManager.observeBottomNavigationBarState()
        // This runs on every recomposition of ScreenContent, re-marking More as the selected tab
        // each time.
        bottomNavigationManager.setSelectedTab(Tab.More)
        NesTheme {
            NavigationContent(
                interaction = interaction,
                activity = activity,
                state = state,
                bottomBarState = bottomBarState,
            )
        }
    }

    @Composable
    private fun NavigationContent(
        interaction: ServicesOverviewInteraction,
        activity: ServicesOverviewActivity,
        state: State<ServicesOverviewViewModel.State>,
        bottomBarState: State<BottomNavigationBarState>
    ) {
        ServicesOverviewScreen(
            state = getUiState(state),
            interaction = interaction,
            bottomNavigationBarState = getBottomNavigationBarState(bottomBarState),
            bottomNavigationBarInteraction = activity.bottomNavigationManager
        )
    }

    /**
     * Reading value here, inside the composable NavigationContent, makes that composable recompose
     * when the state changes.
     */
    private fun getUiState(state: State<ServicesOverviewViewModel.State>): ServicesOverviewViewModel.State =
        state.value

    private fun getBottomNavigationBarState(bottomBarState: State<BottomNavigationBarState>): BottomNavigationBarState =
        bottomBarState.value

    private fun onLoginResult(activity: ServicesOverviewActivity, successful: IsLoginSuccessful) {
        // An unsuccessful result does nothing, leaving the user on this overview.
        if (successful.isSuccessful) {
            activity.startActivity(BookingListActivity.getIntent(activity))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        with(navigationManager) {
            // The callback is registered on every creation, including recreation after a
            // configuration change, and is paired with the unregister call in onDestroy.
            registerForNavigationResult(IsLoginSuccessful::class) { successful ->
                onLoginResult(activity = this@ServicesOverviewActivity, successful = successful)
            }
        }

        lifecycleScope.launch {
            // Navigation events are collected only while started; collection is cancelled on stop
            // and restarted on start, so finish or startActivity are not triggered while the
            // activity is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect { navigation ->
                    handleNavigation(navigation)
                }
            }
        }
        // Built once per onCreate; each click is a method reference, so the screen forwards taps
        // straight to the view model.
        val interaction = ServicesOverviewInteraction(
            onBackClicked = viewModel::onBackButtonClicked,
            onExternalTaxiServiceClicked = viewModel::onExternalTaxiServiceClicked,
            onNsBusinessCardTaxiClicked = viewModel::onBusinessCardTaxiClicked,
            onEmptyStateButtonClicked = viewModel::onEmptyStateButtonClicked,
        )

        setContent {
            ScreenContent(
                activity = this@ServicesOverviewActivity,
                interaction = interaction
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        with(navigationManager) {
            unregisterForNavigationResult(IsLoginSuccessful::class)
        }
    }

    override fun onResume() {
        super.onResume()

        // Because this is in onResume, the screen is tracked again whenever it returns to the
        // foreground, for example after coming back from BookingListActivity.
        viewModel.trackScreen()
    }

    companion object {
        fun getIntent(context: Context): Intent {
            // The intent carries no extras, so callers only need a Context to open this screen.
            return Intent(context, ServicesOverviewActivity::class.java)
        }
    }
}
