/*
 * Shows developer options as Compose content inside a fragment, drawn from
 * DeveloperOptionsViewModel's LiveData state. User actions reach a DeveloperOptionsInteraction
 * object, which forwards environment, analytics and debugger changes to the view model, copies
 * values to the clipboard or navigates to feature toggles. When the view model raises
 * restartApplicationEvent, a dialog appears, and closing it in any way relaunches the app and ends
 * the process. Avo debugger visibility follows the state's showAvoDebugger flag on every
 * recomposition.
 */
package nl.ns.feature.settings.ui.developer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.avo.androidanalyticsdebugger.DebuggerManager
import app.avo.androidanalyticsdebugger.DebuggerMode
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import nl.ns.component.common.extensions.ActivityUtils
import nl.ns.component.common.extensions.observe
import nl.ns.component.navigation.NavigationManager
import nl.ns.component.navigation.destinations.DeveloperOptionsDestination
import nl.ns.framework.analytics.environment.AnalyticsEnvironment
import nl.ns.framework.localization.content.R
import nl.ns.framework.network.environment.Environment
import nl.ns.nessie.theme.NesTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * A developer options screen.
 */
class DeveloperOptionsFragment : Fragment() {

    private val viewModel by viewModel<DeveloperOptionsViewModel>()
    private val debuggerManager by inject<DebuggerManager>()
    /**
     * Resolved lazily with the host activity as a Koin parameter, so it must first be used while
     * the fragment is attached, or requireActivity throws.
     */
    private val navigationManager by inject<NavigationManager> { parametersOf(requireActivity()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Any environment change that needs a fresh process raises this event and leads to the
        // restart dialog. Registered once per view, outside setContent, so recompositions add no
        // further observers.
        observe(viewModel.restartApplicationEvent) { showRestartDialog(context) }
        setContent {
            val interaction = object : DeveloperOptionsInteraction {
                override fun onCopyToClipboard(key: String, value: String) {
                    // The arguments swap places: the key becomes the clipboard description, and
                    // the value is the copied text.
                    copyToClipboard(value, key)
                }

                override fun onEnvironmentSwitched(environment: Environment) {
                    viewModel.onEnvironmentSelected(environment)
                }

                override fun onAnalyticsEnvironmentSwitched(analyticsEnvironment: AnalyticsEnvironment) {
                    viewModel.onAnalyticsEnvironmentSelected(analyticsEnvironment)
                }

                override fun onClickToggleAvoDebugger() {
                    viewModel.onClickToggleAvoDebugger()
                }

                override fun navigateToFeatureToggles() {
                    navigationManager.navigateTo(
                        DeveloperOptionsDestination.FeatureToggle(
                            nl.ns.feature.settings.R.id.nav_host_fragment,
                        ),
                    )
                }
            }
            // observeAsState starts at null until the LiveData emits, so nothing is drawn before
            // the first state arrives.
            val state = viewModel.state.observeAsState()
            state.value?.let {
                // Runs during composition, so the debugger is shown or hidden again on each
                // recomposition to match the current flag.
                updateAvoDebugger(it.showAvoDebugger)
                NesTheme {
                    DeveloperOptionsScreen(
                        state = it,
                        interaction = interaction,
                    )
                }
            }
        }
    }

    private fun copyToClipboard(text: String, description: String) {
        // For example, key "pushId" gives the label "Copied pushId".
        val label = "Copied $description"
        ActivityUtils.copyToClipboard(
            requireActivity(),
            text,
            label,
            description,
        )
    }

    private fun restartApp(context: Context) {
        val packageManager = context.packageManager
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        // makeRestartActivityTask clears the existing task and starts the launcher activity as its
        // new root.
        startActivity(Intent.makeRestartActivityTask(intent!!.component))
        // Kill the current process so the restarted task starts fresh.
        Runtime.getRuntime().exit(0)
    }

    /**
     * Both dismissal and the OK button call restartApp, so a back press or an outside tap also
     * restarts the app.
     */
    private fun showRestartDialog(context: Context) {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage("The app will be restarted in order to reflect changes.")
            .setOnDismissListener { _ -> restartApp(context) }
            .setPositiveButton(R.string.global_ok) { _, _ -> restartApp(context) }
            .show()
    }

    /**
     * Shows the debugger as a floating bubble over the host activity, or removes it from that
     * activity.
     */
    private fun updateAvoDebugger(show: Boolean) {
        if (show) {
            debuggerManager.showDebugger(requireActivity(), DebuggerMode.bubble, true)
        } else {
            debuggerManager.hideDebugger(requireActivity())
        }
    }
}
