/*
 * Shows a Compose screen of taxi services and connects its view model to Android navigation.
 * onCreate registers for login results and collects the view model's navigation events while the
 * activity is started. It then sets content that renders the view model state alongside the bottom
 * navigation bar. Button callbacks go to the view model, which emits Navigation events;
 * navigation() turns these into finishing, opening the booking list, starting login or opening a
 * browser. A successful login result also opens the booking list, and that registration is removed
 * in onDestroy.
 */
package nl.ns.feature.taxi.ui.servicesoverview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.browser.openBrowser
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.component.navigation.results.NavigationResult
import nl.ns.feature.taxi.ui.bookinglist.BookingListActivity
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServicesOverviewActivity : AppCompatActivity() {
    private val viewModel: ServicesOverviewViewModel by viewModel()
    /**
     * Both managers receive this activity as a Koin parameter, so each instance is resolved for
     * this activity.
     */
    private val bottomNavigationManager: BottomNavigationManager by inject { parametersOf(this) }
    private val navigationManager: NavigationManager by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Registered in onCreate and paired with the unregister call in onDestroy, so the callback
        // lives exactly as long as this activity.
        with(navigationManager) {
            registerForNavigationResult(
                NavigationResult.IsLoginSuccessful::class,
                this@ServicesOverviewActivity::onLoginResult,
            )
        }

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on return, so
            // navigation events are not acted on while it is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect(::navigation)
            }
        }

        val interactions = ServicesOverviewInteraction(
            viewModel::onBackButtonClicked,
            viewModel::onExternalTaxiServiceClicked,
            viewModel::onBusinessCardTaxiClicked,
            viewModel::onEmptyStateButtonClicked,
        )

        setContent {
            val state by viewModel.state.collectAsStateWithLifecycle()
            val bottomNavigationState by bottomNavigationManager.observeBottomNavigationBarState()

            // This runs on every recomposition of this content and keeps More as the selected tab.
            bottomNavigationManager.setSelectedTab(Tab.More)

            NesTheme {
                ServicesOverviewScreen(state, interactions, bottomNavigationState, bottomNavigationManager)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationManager.unregisterForNavigationResult(NavigationResult.IsLoginSuccessful::class)
    }

    override fun onResume() {
        super.onResume()
        // Tracking in onResume counts every return to the screen, not only its creation.
        viewModel.trackScreen()
    }

    private fun navigation(navigation: ServicesOverviewViewModel.Navigation) {
        when (navigation) {
            is ServicesOverviewViewModel.Navigation.Close -> finish()
            is ServicesOverviewViewModel.Navigation.ToBookingListScreen -> startActivity(BookingListActivity.getIntent(this))
            is ServicesOverviewViewModel.Navigation.ToBusinessLoginScreen ->
                navigationManager.navigateTo(MijnNSDestination.Login(true, false, true, false))
            is ServicesOverviewViewModel.Navigation.OpenBrowser -> openBrowser(navigation.destination)
        }
    }

    private fun onLoginResult(loginSuccessfulResult: NavigationResult.IsLoginSuccessful) {
        // Only a true value opens the booking list; otherwise the user stays on this screen.
        if (loginSuccessfulResult.value) {
            startActivity(BookingListActivity.getIntent(this))
        }
    }

    companion object {
        /**
         * A plain explicit intent with no extras; this screen needs no input.
         */
        fun getIntent(context: Context) = Intent(context, ServicesOverviewActivity::class.java)
    }
}
