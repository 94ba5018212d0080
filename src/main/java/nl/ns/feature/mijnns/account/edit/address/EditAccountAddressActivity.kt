/*
 * Hosts the address edit screen. On creation it initializes the injected view model, marks the
 * More tab as selected and observes navigation events. It then sets Compose content that redraws
 * from the view model's state flow. The view model is also passed as the screen's interaction, so
 * UI events go straight to it. A Finish event turns its success flag into RESULT_OK or
 * RESULT_CANCELED before the activity closes. Screen tracking runs on every resume.
 */
package nl.ns.feature.mijnns.account.edit.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import nl.ns.component.bottomnavigation.BottomNavigationManager
import nl.ns.component.bottomnavigation.Tab
import nl.ns.component.common.extensions.observe
import nl.ns.feature.mijnns.account.edit.EditAccountViewModel
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class EditAccountAddressActivity : AppCompatActivity() {
    private val viewModel: EditAccountAddressViewModel by inject()
    /**
     * parametersOf(this) hands the activity itself to the manager's Koin definition.
     */
    private val navigationManager by inject<BottomNavigationManager> { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        viewModel.initialize()

        navigationManager
            .setSelectedTab(Tab.More)

        observe(
            liveData = viewModel.navigate,
        ) {
            // Finish is the only navigation event handled here.
            when (it) {
                is EditAccountViewModel.Navigate.Finish -> {
                    setResult(
                        if (it.success) {
                            Activity.RESULT_OK
                        } else {
                            Activity.RESULT_CANCELED
                        },
                    )

                    finish()
                }
            }
        }

        setContent {
            // collectAsState recomposes the screen each time the state flow emits.
            val state = viewModel.state.collectAsState()

            NesTheme {
                EditAccountAddressScreen(
                    state = state.value,
                    manager = navigationManager,
                    interaction = viewModel,
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Placed in onResume, so tracking fires again whenever the activity comes back to the
        // foreground.
        viewModel.trackScreen()
    }

    companion object {
        /**
         * The intent carries no extras. The result code set on Finish only reaches a caller that
         * started this activity for a result.
         */
        fun getIntent(context: Context) = Intent(
            context,
            EditAccountAddressActivity::class.java
        )
    }
}
