/*
 * Shows a Compose bottom sheet for a co-travel discount code error, driven by a view model that
 * Koin provides. newInstance stores the exception and the OV-chipcard number in the fragment
 * arguments, and the view model factory reads them back as its parameters. The sheet is drawn from
 * view model state and sends user actions back through an interaction object. Navigation events
 * from the view model dismiss the sheet, open the share code page or open an in-app browser.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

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
import nl.ns.feature.cotraveldiscount.sharecode.CoTravelDiscountShareCodeActivity
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class ShareCoTravelDiscountErrorBottomSheetFragment :
    BaseBottomSheetDialogFragment(),
    KoinComponent {

    /**
     * The lambda runs lazily when viewModel is first used, so the arguments are read only after
     * newInstance has set them; requireArguments throws if there are none.
     */
    private val viewModel by viewModel<ShareCoTravelDiscountErrorBottomSheetViewModel> {
        val coTravelCodeException =
            requireArguments().getSerializable(CO_TRAVEL_EXCEPTION_KEY) as CoTravelCodeException
        // The !! throws when the card number string is absent, so both keys must be present.
        val ovChipNumber = requireArguments().getString(OV_CHIP_CARD_NUMBER_KEY)!!

        parametersOf(coTravelCodeException, OVChipCardNumber(ovChipNumber))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            NesTheme {
                val lifecycleOwner = LocalLifecycleOwner.current
                // Keyed on lifecycleOwner, so if the owner changes, the old observer is disposed
                // and a new one is registered for the new owner.
                DisposableEffect(lifecycleOwner) {
                    viewModel.navigation.observe(lifecycleOwner) {
                        when (it) {
                            Navigation.Dismiss -> dismiss()

                            is Navigation.ShareCoTravelDiscountCodePage -> CoTravelDiscountShareCodeActivity.navigateTo(
                                context,
                                it.code
                            )

                            is Navigation.OpenInAppBrowser -> BrowserIntentUtil.openInAppBrowser(
                                context,
                                it.url
                            )
                        }
                    }
                    // removeObservers drops every navigation observer tied to this owner, so a
                    // recomposition with a new key cannot leave two observers that each handle one
                    // event.
                    onDispose { viewModel.navigation.removeObservers(lifecycleOwner) }
                }

                val interaction = ShareCoTravelDiscountErrorBottomSheetInteraction(
                    onCloseIconClick = viewModel::onCloseButtonClicked,
                    onInlineMessageButtonClick = viewModel::onInlineMessageButtonClicked,
                    onStudentProductCheckPermissionChanged = viewModel::onStudentProductCheckPermissionChanged,
                    onActionButtonClicked = viewModel::onActionButtonClicked
                )

                // observeAsState starts from the LiveData's current value, which may be null; the
                // sheet draws nothing until a state arrives.
                viewModel.state.observeAsState().value?.let {
                    ShareCoTravelDiscountErrorBottomSheet(state = it, interaction = interaction)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Running this in onResume records the screen again each time the sheet returns to the
        // foreground, not only on first creation.
        viewModel.trackScreen()
    }

    companion object {
        const val TAG = "ShareCoTravelDiscountErrorBottomSheetFragment"
        private const val CO_TRAVEL_EXCEPTION_KEY = "CO_TRAVEL_EXCEPTION_KEY"
        private const val OV_CHIP_CARD_NUMBER_KEY = "OV_CHIP_CARD_NUMBER_KEY"
        fun newInstance(
            exception: CoTravelCodeException,
            ovChipCardNumber: OVChipCardNumber
        ): ShareCoTravelDiscountErrorBottomSheetFragment =
            ShareCoTravelDiscountErrorBottomSheetFragment().apply {
                // These keys must match the ones the viewModel factory lambda reads.
                arguments = Bundle().apply {
                    putSerializable(CO_TRAVEL_EXCEPTION_KEY, exception)
                    putString(OV_CHIP_CARD_NUMBER_KEY, ovChipCardNumber.value)
                }
            }
    }
}
