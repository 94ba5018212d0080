/*
 * Hosts the phone-number edit screen. It lazily resolves its view model and a bottom navigation
 * manager through Koin, initializes the model, selects the More tab and renders the Compose screen
 * from the model's state. The model's navigate stream decides when the activity closes and which
 * result the caller receives.
 */
package nl.ns.feature.mijnns.account.edit.phone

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

class EditAccountPhoneActivity : AppCompatActivity() {

    private val viewModelLazy = inject<EditAccountPhoneViewModel>()
    /**
     * The manager gets this activity as a Koin parameter, so each activity instance gets its own
     * manager.
     */
    private val bottomNavigationManagerLazy = inject<BottomNavigationManager> { parametersOf(this) }

    private val bottomNavigationManager: BottomNavigationManager
        get() = bottomNavigationManagerLazy.value

    private val viewModel: EditAccountPhoneViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        viewModel.initialize()
        bottomNavigationManager.setSelectedTab(Tab.More)

        observe(viewModel.navigate) { navigate ->
            when (navigate) {
                is EditAccountViewModel.Navigate.Finish -> {
                    // The result is set before finish() so the calling screen receives it; a
                    // successful save gives RESULT_OK and anything else gives RESULT_CANCELED.
                    setResult(if (navigate.success) RESULT_OK else RESULT_CANCELED)
                    finish()
                }
            }
        }

        setContent {
            // The screen recomposes each time the view model's state flow emits a new value.
            val state by viewModel.state.collectAsState()
            NesTheme {
                EditAccountPhoneScreen(
                    state,
                    bottomNavigationManager,
                    viewModel,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every return to the foreground, not only when the activity is
        // created.
        viewModel.trackScreen()
    }
}
