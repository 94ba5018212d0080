/*
 * Shows a Compose bottom sheet where the user stops the co-travel discount for one OV-chipcard
 * number. The show call puts the card number into the fragment arguments and keeps the success
 * callback in a companion field. onCreateView renders content inside the theme and a Koin context,
 * and the view model is built from the stored argument. Navigation events from the view model
 * dismiss the sheet; a success event also shows a toast and invokes the stored callback.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import nl.ns.plugin.cotraveldiscount.R
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

internal class DeactivateCoTravelDiscountBottomSheetFragment : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The fragment and this ComposeView are passed down the composable chain so that
        // navigation handling can dismiss the sheet and use the view's context for the toast.
        setContent {
            themedContent(fragment = this@DeactivateCoTravelDiscountBottomSheetFragment, composeView = this)
        }
    }

    companion object {
        private const val OV_CHIP_CARD_NUMBER_KEY = "OV_CHIP_CARD_NUMBER_KEY"

        fun show(
            ovChipCardNumber: OVChipCardNumber,
            supportFragmentManager: FragmentManager,
            onStoppedSuccessfully: (() -> Unit)? = null,
        ) {
            DeactivateCoTravelDiscountBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // Only the raw string is stored; createParametersHolder wraps it back into
                    // OVChipCardNumber.
                    putString(OV_CHIP_CARD_NUMBER_KEY, ovChipCardNumber.value)
                }
            }.show(supportFragmentManager, "StopCoTravelDiscountBottomSheetFragment")
            // stopCallback lives in the companion, so every instance shares it; a later show call
            // replaces the callback that an earlier sheet would invoke.
            stopCallback = onStoppedSuccessfully
        }

        /**
         * requireArguments throws when no arguments are set, and the !! throws when the key is
         * absent, so the fragment must be created through show.
         */
        private fun createParametersHolder(
            fragment: DeactivateCoTravelDiscountBottomSheetFragment
        ) = parametersOf(
            OVChipCardNumber(
                value = fragment.requireArguments().getString(OV_CHIP_CARD_NUMBER_KEY)!!
            )
        )

        private fun handleNavigation(
            fragment: DeactivateCoTravelDiscountBottomSheetFragment,
            composeView: ComposeView,
            navigation: DeactivateCoTravelDiscountBottomSheetViewModel.Navigation
        ) {
            when (navigation) {
                DeactivateCoTravelDiscountBottomSheetViewModel.Navigation.CloseBottomSheet -> {
                    fragment.dismiss()
                }

                DeactivateCoTravelDiscountBottomSheetViewModel.Navigation.SuccessToast -> {
                    // The sheet is dismissed first, and the stored callback runs only after the
                    // toast is shown.
                    fragment.dismiss()
                    Toast.makeText(
                        composeView.context,
                        fragment.getString(R.string.co_travel_stop_discount_stop_confirmation_toast),
                        Toast.LENGTH_LONG
                    ).show()
                    stopCallback?.invoke()
                }
            }
        }

        @Composable
        private fun themedContent(
            fragment: DeactivateCoTravelDiscountBottomSheetFragment,
            composeView: ComposeView
        ) {
            NesTheme {
                koinContent(fragment, composeView)
            }
        }

        @Composable
        private fun koinContent(
            fragment: DeactivateCoTravelDiscountBottomSheetFragment,
            composeView: ComposeView
        ) {
            KoinAndroidContext {
                bottomSheetContent(fragment, composeView)
            }
        }

        @Composable
        private fun bottomSheetContent(
            fragment: DeactivateCoTravelDiscountBottomSheetFragment,
            composeView: ComposeView,
        ) {
            // The lambda is remembered, not its result, so the parameters are built only when
            // koinViewModel needs them to create the view model.
            val parametersHolder = remember(fragment) { { createParametersHolder(fragment) } }
            val viewModel = koinViewModel<DeactivateCoTravelDiscountBottomSheetViewModel>(parameters = parametersHolder)
            // observe runs on every recomposition; remembering the Observer keeps its identity, so
            // LiveData does not register a second observer for the same owner.
            viewModel.navigation.observe(LocalLifecycleOwner.current, remember(fragment, composeView) {
                Observer { navigation ->
                    handleNavigation(fragment, composeView, navigation)
                }
            })

            // Each method reference is remembered per view model, so the interaction's callbacks
            // keep their identity across recompositions.
            val interaction = DeactivateCoTravelDiscountBottomSheetInteraction(
                onStopButtonClick = remember(viewModel) { viewModel::onStopButtonClicked },
                onCloseButtonClick = remember(viewModel) { viewModel::onCloseButtonClicked },
                onCancelButtonClick = remember(viewModel) { viewModel::onCancelButtonClicked },
                onCheckBoxClick = remember(viewModel) { viewModel::onCheckBoxClicked }
            )

            // Nothing is drawn while the state LiveData has no value yet.
            viewModel.state.observeAsState().value?.let { state ->
                DeactivateCoTravelDiscountBottomSheet(state = state, interaction = interaction)
            }
        }

        // Invoked after the discount was stopped successfully; set by the latest show call.
        private var stopCallback: (() -> Unit)? = null
    }
}
