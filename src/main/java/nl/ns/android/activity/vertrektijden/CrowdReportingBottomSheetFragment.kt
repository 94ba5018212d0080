/*
 * Shows a Compose bottom sheet and routes its clicks through the interaction object to the view
 * model. The view model answers on its navigation stream, which the fragment turns into an action:
 * dismissing the dialog or opening a web page in the browser. So user input goes from the
 * composable to the interaction, then to the view model, and back to the fragment. The fragment
 * itself makes no decisions.
 */
package nl.ns.android.activity.vertrektijden

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import nl.ns.component.common.extensions.observe
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.component.common.util.BrowserIntentUtil
import nl.ns.framework.localization.content.R
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class CrowdReportingBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Koin resolves this view model lazily, on first access, so it is only created once the
     * composition or a callback touches it.
     */
    private val viewModel: CrowdReportingBottomSheetViewModel by viewModel()

    /**
     * Both close callbacks call the same view model method, so either one produces the same close
     * navigation event.
     */
    private val interaction: CrowdReportingBottomSheetInteraction =
        object : CrowdReportingBottomSheetInteraction {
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

    private fun navigateToMoreInfoWebsite() {
        // The address comes from the localized string resources. requireActivity throws if the
        // fragment is no longer attached.
        BrowserIntentUtil.openBrowser(requireActivity(), getString(R.string.crowdreporting_thanks_website_url))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        return ComposeView(context).apply {
            // Dispose the Composition when the view tree's lifecycle is destroyed
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Each navigation event becomes one fragment action. The dismiss uses the nullable
                // dialog, so it does nothing when there is no dialog.
                observe(viewModel.navigation) {
                    when (it) {
                        Navigation.CloseBottomSheet -> dialog?.dismiss()
                        Navigation.MoreInfoWebsite -> navigateToMoreInfoWebsite()
                    }
                }

                NesTheme {
                    CrowdReportingBottomSheet(interaction = interaction)
                }
            }

            // Let the dialog content draw behind the system bars
            dialog?.window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }
        }
    }

    companion object {
        const val TAG = "CrowdReportingBottomSheetFragment"

        /**
         * Takes no arguments, so the sheet needs no bundle state to rebuild.
         */
        fun getInstance(): CrowdReportingBottomSheetFragment {
            return CrowdReportingBottomSheetFragment()
        }
    }
}
