/*
 * Shows a Compose bottom sheet for a failed co-travel discount code share, driven by a view model
 * built from the fragment's arguments. newInstance stores the exception and card number in the
 * arguments; the view model delegate reads them back on first use. Inside the composition, the
 * view model's state LiveData is rendered, user actions go to view model methods, and navigation
 * events become a dismiss, an in-app browser or the share code screen. Screen tracking runs in
 * onResume.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.LocalLifecycleOwner
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.sharecode.CoTravelDiscountShareCodeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class ShareCoTravelDiscountErrorBottomSheetFragment :
    BaseBottomSheetDialogFragment(),
    KoinComponent {
    /**
     * Created lazily on first access. requireArguments throws if the fragment was not made with
     * arguments, and a missing exception or card number makes the cast or the !! throw.
     */
    private val viewModel: ShareCoTravelDiscountErrorBottomSheetViewModel by viewModel {
        parametersOf(
            requireArguments().getSerializable(CO_TRAVEL_EXCEPTION_KEY) as CoTravelCodeException,
            OVChipCardNumber(requireArguments().getString(OV_CHIP_CARD_NUMBER_KEY)!!),
        )
    }

    companion object {
        private const val CO_TRAVEL_EXCEPTION_KEY = "CO_TRAVEL_EXCEPTION_KEY"
        private const val OV_CHIP_CARD_NUMBER_KEY = "OV_CHIP_CARD_NUMBER_KEY"
        const val TAG = "ShareCoTravelDiscountErrorBottomSheetFragment"

        /**
         * Data goes into the arguments Bundle rather than constructor fields, so it survives
         * fragment recreation and the view model can be rebuilt from it.
         */
        fun newInstance(
            exception: CoTravelCodeException,
            ovChipCardNumber: OVChipCardNumber,
        ): ShareCoTravelDiscountErrorBottomSheetFragment {
            val fragment = ShareCoTravelDiscountErrorBottomSheetFragment()
            val bundle = Bundle()
            bundle.putSerializable(CO_TRAVEL_EXCEPTION_KEY, exception)
            bundle.putString(OV_CHIP_CARD_NUMBER_KEY, ovChipCardNumber.value)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            NesTheme {
                val lifecycleOwner = LocalLifecycleOwner.current
                // Keyed on the lifecycle owner, so the observer is added once per owner. onDispose
                // removes every observer this owner has on navigation, so recomposition or a new
                // owner does not leave duplicates firing each event twice.
                DisposableEffect(lifecycleOwner) {
                    viewModel.navigation.observe(lifecycleOwner) { navigation ->
                        when (navigation) {
                            Navigation.Dismiss -> {
                                dismiss()
                            }

                            is Navigation.OpenInAppBrowser -> {
                                BrowserIntentUtil.openInAppBrowser(view.context, navigation.url)
                            }

                            is Navigation.ShareCoTravelDiscountCodePage -> {
                                CoTravelDiscountShareCodeActivity.navigateTo(view.context, navigation.code)
                            }
                        }
                    }
                    onDispose { viewModel.navigation.removeObservers(lifecycleOwner) }
                }

                val interaction =
                    ShareCoTravelDiscountErrorBottomSheetInteraction(
                        onCloseButtonClick = viewModel::onCloseButtonClicked,
                        onInlineMessageButtonClick = viewModel::onInlineMessageButtonClicked,
                        onStudentProductCheckPermissionChange = viewModel::onStudentProductCheckPermissionChanged,
                        onActionButtonClick = viewModel::onActionButtonClicked,
                    )

                // observeAsState yields null until the first state arrives, so the sheet draws
                // nothing until then.
                viewModel.state.observeAsState().value?.let { value ->
                    ShareCoTravelDiscountErrorBottomSheet(state = value, interaction = interaction)
                }
            }
        }
        return view
    }

    /**
     * Runs on every resume, so coming back from the browser or share screen tracks the screen
     * again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.trackScreen()
    }
}
