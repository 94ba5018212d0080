/*
 * Hosts the developer options Compose screen and connects its callbacks to the view model and to
 * Android-side actions. The view model's state LiveData is observed inside composition: each
 * non-null state drives the analytics debugger bubble and renders DeveloperOptionsScreen.
 * Environment and debugger-toggle choices go to the view model, while navigation and clipboard
 * copies are handled here. A separate restart event from the view model opens a dialog that leads
 * to an app restart.
 */
package nl.ns.android.activity.settings.developeroptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.avo.androidanalyticsdebugger.DebuggerManager
import app.avo.androidanalyticsdebugger.DebuggerMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.android.util.extensions.restartApp
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.common.extensions.observe
import nl.ns.framework.network.environment.Environment
import nl.ns.nessie.theme.NesTheme
import nl.ns.spaghetti.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("TooManyFunctions")
class DeveloperOptionsFragment : Fragment() {

    private val viewModel: DeveloperOptionsViewModel by viewModel()

    private val debuggerManager by inject<DebuggerManager>()


    /**
     * The entry's key serves as both the clipboard label and the toast text, so copying "token"
     * shows "Copied token".
     */
    private fun copyToClipboard(value: String, description: String) {
        ActivityUtils.copyToClipboard(
            requireActivity(),
            text = value,
            clipboardLabel = description,
            toastMessage = "Copied $description",
        )
    }

    private fun restartApplication() {
        requireContext().restartApp()
    }

    private fun showRestartApplicationDialog() {
        // Both the OK button and any other dismissal, such as back or an outside tap, lead to
        // restartApplication, so the dialog offers no way to avoid the restart.
        MaterialAlertDialogBuilder(requireContext())
            .setMessage("The app will be restarted in order to reflect changes.")
            .setOnDismissListener { restartApplication() }
            .setPositiveButton(nl.ns.framework.localization.content.R.string.global_ok) { _, _ -> restartApplication() }
            .show()
    }

    private fun toggleAvoDebugger(show: Boolean) {
            if (show) {
                debuggerManager.showDebugger(requireActivity(), DebuggerMode.bubble, true)
            } else {
                debuggerManager.hideDebugger(requireActivity())
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {

        // Registered once per view, outside setContent, so recompositions add no further
        // observers; the dialog follows each restart event the view model emits.
        observe(viewModel.restartApplicationEvent) { showRestartApplicationDialog() }

        setContent {

            // Screen callbacks for environment and debugger changes go to the view model, which
            // decides on state changes and restart events.
            val interaction = object : DeveloperOptionsInteraction {

                override fun navigateToFeatureToggles() {
                    findNavController().navigate(R.id.action_developerOptionsFragment_to_featureToggleFragment)
                }

                override fun onCopyToClipboard(key: String, value: String) {
                    copyToClipboard(value = value, description = key)
                }

                override fun onEnvironmentSwitched(environment: Environment) {
                    viewModel.onEnvironmentSelected(environment)
                }

                override fun onClickToggleAvoDebugger() {
                   viewModel.onClickToggleAvoDebugger()
                }
            }

            // No UI is composed until the state holds a value, and the debugger is shown or hidden
            // again on every recomposition that carries a state.
            viewModel.state.observeAsState().value?.let {
                toggleAvoDebugger(it.showAvoDebugger)
                NesTheme {
                    DeveloperOptionsScreen(it, interaction)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the feature toggles screen tracks this screen
        // again.
        viewModel.trackScreen()
    }
}
