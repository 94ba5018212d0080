/*
 * Shows a bottom sheet in which the user stops the co-travel discount for one card number. `show`
 * puts that number into the fragment arguments and keeps the optional success callback in the
 * companion. `onCreateView` returns a ComposeView whose content is wrapped first in the theme,
 * then in the Koin context, then in the sheet itself. The sheet gets a view model built with the
 * card number, draws its state and sends each navigation event to `handleNavigation`, which either
 * dismisses the sheet or dismisses it, shows a toast and runs the callback.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.LocalLifecycleOwner
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.framework.localization.content.R
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class DeactivateCoTravelDiscountBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        private const val OV_CHIP_CARD_NUMBER_KEY = "OV_CHIP_CARD_NUMBER_KEY"
        private const val TAG = "StopCoTravelDiscountBottomSheetFragment"

        // Invoked once the discount has been stopped successfully.
        private var stoppedCallback: (() -> Unit)? = null

        /**
         * The callback lives in the companion, not in the instance, so every instance shares it
         * and each call to `show` replaces it.
         */
        fun show(
            ovChipCardNumber: OVChipCardNumber,
            supportFragmentManager: FragmentManager,
            onStoppedSuccessfully: (() -> Unit)? = null,
        ) {
            DeactivateCoTravelDiscountBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    // Only the raw string is stored, because the Bundle cannot hold the value
                    // type; `createSheetParameters` wraps it again.
                    putString(OV_CHIP_CARD_NUMBER_KEY, ovChipCardNumber.value)
                }
            }.also {
                it.show(supportFragmentManager, TAG)
            }
            stoppedCallback = onStoppedSuccessfully
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // All UI is drawn in Compose, so the fragment's view is a single ComposeView with no XML
        // layout.
        return ComposeView(requireContext()).apply {
            setContent {
                composeThemedContent(fragment = this@DeactivateCoTravelDiscountBottomSheetFragment, view = this)
            }
        }
    }

    @Composable
    private fun composeThemedContent(fragment: DeactivateCoTravelDiscountBottomSheetFragment, view: ComposeView) {
        NesTheme {
            composeKoinContent(fragment, view)
        }
    }

    @Composable
    private fun composeKoinContent(fragment: DeactivateCoTravelDiscountBottomSheetFragment, view: ComposeView) {
        KoinAndroidContext {
            composeSheet(fragment, view)
        }
    }

    @Composable
    private fun composeSheet(fragment: DeactivateCoTravelDiscountBottomSheetFragment, view: ComposeView) {
        // Koin runs the parameter lambda only when it has to create the view model, so the
        // arguments are read at that point.
        val viewModel: DeactivateCoTravelDiscountBottomSheetViewModel = koinViewModel<DeactivateCoTravelDiscountBottomSheetViewModel> {
            createSheetParameters(fragment)
        }

        // The observer is registered once per lifecycle owner and removed when it leaves the
        // composition, so recompositions add no further observers.
        val lifecycleOwner = LocalLifecycleOwner.current
        DisposableEffect(lifecycleOwner) {
            viewModel.navigation.observe(lifecycleOwner) {
                handleNavigation(fragment, view, it)
            }
            onDispose { viewModel.navigation.removeObservers(lifecycleOwner) }
        }

        val interaction = DeactivateCoTravelDiscountBottomSheetInteraction(
            onStopButtonClicked = viewModel::onStopButtonClicked,
            onCloseButtonClicked = viewModel::onCloseButtonClicked,
            onCancelButtonClicked = viewModel::onCancelButtonClicked,
            onCheckBoxClicked = viewModel::onCheckBoxClicked,
        )

        // Nothing is drawn until the state LiveData holds its first value.
        viewModel.state.observeAsState().value?.let { state ->
            DeactivateCoTravelDiscountBottomSheet(state = state, interaction = interaction)
        }
    }

    private fun createSheetParameters(fragment: DeactivateCoTravelDiscountBottomSheetFragment): ParametersHolder {
        // The `!!` throws when the fragment was created without `show`, because the key is then
        // missing.
        val ovChipCardNumber = fragment.requireArguments().getString(OV_CHIP_CARD_NUMBER_KEY)!!
        return parametersOf(OVChipCardNumber(ovChipCardNumber))
    }

    private fun handleNavigation(
        fragment: DeactivateCoTravelDiscountBottomSheetFragment,
        view: ComposeView,
        navigation: DeactivateCoTravelDiscountBottomSheetViewModel.Navigation,
    ) {
        // Exactly two events exist, so this `when` covers them all without an else branch.
        when (navigation) {
            DeactivateCoTravelDiscountBottomSheetViewModel.Navigation.CloseBottomSheet -> fragment.dismiss()
            // Only this branch runs the success callback; closing or cancelling dismisses the
            // sheet silently.
            DeactivateCoTravelDiscountBottomSheetViewModel.Navigation.SuccessToast -> {
                fragment.dismiss()
                // The toast uses the ComposeView's context, so it can still be shown after the
                // sheet has been dismissed on the line above.
                Toast.makeText(
                    view.context,
                    fragment.getString(R.string.co_travel_stop_discount_stop_confirmation_toast),
                    Toast.LENGTH_LONG,
                ).show()
                stoppedCallback?.invoke()
            }
        }
    }
}
