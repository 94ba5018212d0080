/*
 * Shows the card list as a Compose screen and routes the view model's navigation events. While the
 * activity is at least started, it collects the `navigate` flow and maps each event to a
 * destination or a back press. The `state` flow drives `CardListScreen`, and the cards are
 * reloaded on every resume.
 */
package nl.ns.feature.mijnns.redesign

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.MijnNSDestination
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * This activity represents the list with OV-chipcards.
 */
class CardListActivity : AppCompatActivity() {

    internal val viewModel: CardListViewModel by viewModel()

    /**
     * Resolved with this activity as a parameter, so the manager is bound to this instance.
     */
    internal val navigationManager: NavigationManager by inject {
        parametersOf(this@CardListActivity)
    }

    private val bottomNavigationManager: BottomNavigationManager by inject {
        parametersOf(this@CardListActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        bottomNavigationManager.setSelectedTab(Tab.More)

        lifecycleScope.launch {
            // Collection stops when the activity drops below STARTED and restarts on the next
            // start, so no navigation runs while it is in the background.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigate.collect {
                    when (it) {
                        is CardListViewModel.Navigate.OpenMijnNS -> navigationManager.navigateTo(MijnNSDestination.Card(it.cardNumber))
                        is CardListViewModel.Navigate.AddCard -> navigationManager.navigateTo(MijnNSDestination.AddCard)
                        is CardListViewModel.Navigate.ChangeDefaultCard -> navigationManager.navigateTo(MijnNSDestination.ChangeDefaultCard)
                        is CardListViewModel.Navigate.GoBack -> onBackPressedDispatcher.onBackPressed()
                    }
                }
            }
        }

        setContent {
            // Each new value from the state flow recomposes the screen.
            val state by viewModel.state.collectAsState()
            CardListScreen(state, viewModel, bottomNavigationManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume after `onCreate`, so the list is fetched again each
        // time the user comes back from another screen.
        viewModel.getCards()
    }
}
