/*
 * Hosts the name-editing screen. On creation it initializes the injected view model, marks the
 * More tab as selected, listens for navigation events and renders EditAccountNameScreen, with the
 * view model also handling user interactions. A Finish event closes the activity, reporting
 * RESULT_OK when the event says success and RESULT_CANCELED otherwise. Each resume records a
 * screen view through trackScreen.
 */
package nl.ns.feature.mijnns.account.edit.name

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.extensions.observe
import nl.ns.feature.mijnns.account.edit.EditAccountViewModel
import nl.ns.nessie.theme.NesTheme

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EditAccountNameActivity : AppCompatActivity() {
    private val viewModel by inject<EditAccountNameViewModel>()
    private val bottomNavigationManager by inject<BottomNavigationManager> {
        // The activity itself is passed as the injection parameter for the bottom navigation
        // manager.
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        viewModel.initialize()
        bottomNavigationManager.setSelectedTab(Tab.More)

        observe(viewModel.navigate) { event ->
            when (event) {
                is EditAccountViewModel.Navigate.Finish -> {
                    setResult(if (event.success) RESULT_OK else RESULT_CANCELED)
                    finish()
                }
            }
        }

        setContent {
            // Collecting the state flow here makes the screen recompose whenever the view model
            // emits a new state.
            val state by viewModel.state.collectAsState()
            NesTheme {
                EditAccountNameScreen(
                    state = state,
                    manager = bottomNavigationManager,
                    interaction = viewModel
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }
}
