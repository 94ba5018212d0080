/*
 * Shows a crowd-reporting bottom sheet as a Compose screen hosted in a dialog fragment. Clicks in
 * the composable reach the Koin-provided view model through the interaction object. The view model
 * then emits navigation events, and the fragment observes them to either dismiss the dialog or
 * open an info website in a browser.
 */
package nl.ns.feature.crowdreporting.ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import nl.ns.android.activity.vertrektijden.CrowdReportingBottomSheetViewModel
import nl.ns.android.activity.vertrektijden.Navigation
import nl.ns.component.browser.openBrowser
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class CrowdReportingBottomSheetFragment : BaseBottomSheetDialogFragment() {

    private val viewModel by viewModel<CrowdReportingBottomSheetViewModel>()

    /**
     * Both close callbacks call the same view-model method, so either close action ends in the
     * same navigation event.
     */
    private val interaction = object : CrowdReportingBottomSheetInteraction {
        override fun onCloseButtonClicked() {
            viewModel.onCloseClicked()
        }

        override fun onCloseClicked() {
            viewModel.onCloseClicked()
        }

        override fun onLinkClicked() {
            viewModel.onLinkClicked()
        }
    }

    private fun openMoreInfoWebsite() {
        openBrowser(getString(R.string.crowdreporting_thanks_website_url))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, rather
            // than when the view is detached from the window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The composable never dismisses the dialog or navigates by itself; it only
                // reports clicks, and these events decide what happens.
                observe(viewModel.navigation) {
                    when (it) {
                        Navigation.CloseBottomSheet -> dialog?.dismiss()
                        Navigation.MoreInfoWebsite -> openMoreInfoWebsite()
                    }
                }

                NesTheme {
                    CrowdReportingBottomSheet(interaction = interaction)
                }
            }
        }.also {
            // When a dialog exists, its window draws edge to edge behind the system bars instead
            // of being inset by them.
            dialog?.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }
    }

    companion object {
        const val TAG = "CrowdReportingBottomSheetFragment"

        /**
         * Creates a fresh fragment with no arguments bundle.
         */
        fun getInstance(): CrowdReportingBottomSheetFragment {
            return CrowdReportingBottomSheetFragment()
        }
    }
}
