/*
 * Shows a bottom sheet for stopping the co-travel discount on one OV-chipcard. show puts the card
 * number in the fragment arguments and stores the success callback in the companion. onCreateView
 * builds a Compose UI whose view model is created from that number. The view model's navigation
 * events either just close the sheet or, on success, close it, show a toast and run the stored
 * callback, while its state LiveData drives what the sheet renders.
 */
package nl.ns.feature.cotraveldiscount.activewidget.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.framework.localization.content.R
import nl.ns.lib.cotraveldiscount.domain.model.OVChipCardNumber
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.core.parameter.parametersOf

/**
 * Instances come from show, which always sets the card number argument, or are re-created by the
 * framework with their saved arguments.
 */
class DeactivateCoTravelDiscountBottomSheetFragment constructor() : BaseBottomSheetDialogFragment() {

    @OptIn(KoinExperimentalAPI::class)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                NesTheme {
                    KoinAndroidContext {
                        // Remembered per fragment instance so koinViewModel gets the same
                        // parameter lambda on every recomposition; the argument is read only when
                        // Koin invokes it, and the !! throws if the card number argument is
                        // absent.
                        val parameters = remember(this@DeactivateCoTravelDiscountBottomSheetFragment) {
                            {
                                val cardNumber = requireArguments().getString(OV_CHIP_CARD_NUMBER_KEY)!!
                                parametersOf(OVChipCardNumber(cardNumber))
                            }
                        }
                        val viewModel: DeactivateCoTravelDiscountBottomSheetViewModel = koinViewModel(parameters = parameters)
                        // The Observer is remembered, so each recomposition passes the same
                        // observer and owner to observe, which LiveData ignores instead of
                        // registering a duplicate.
                        viewModel.navigation.observe(LocalLifecycleOwner.current, remember(this@DeactivateCoTravelDiscountBottomSheetFragment, this) {
                            Observer {
                                when (it) {
                                    Navigation.CloseBottomSheet -> {
                                        this@DeactivateCoTravelDiscountBottomSheetFragment.dismiss()
                                    }

                                    Navigation.SuccessToast -> {
                                        // The toast text comes from the fragment's getString, so
                                        // it is resolved while the fragment is still attached,
                                        // right after dismiss is requested.
                                        dismiss()
                                        Toast
                                            .makeText(
                                                context,
                                                getString(R.string.co_travel_stop_discount_stop_confirmation_toast),
                                                Toast.LENGTH_LONG
                                            )
                                            .show()
                                        // The callback lives in the companion, so it is shared by
                                        // every instance and holds whatever the most recent show
                                        // call stored, possibly null.
                                        onStoppedCallback?.invoke()
                                    }
                                }
                            }
                        })

                        // Routes each UI event to a view model handler; terminate goes to the
                        // close-button handler.
                        val interaction = DeactivateCoTravelDiscountBottomSheetInteraction(
                            terminate = viewModel::onCloseButtonClicked,
                            stop = viewModel::onStopButtonClicked,
                            cancel = viewModel::onCancelButtonClicked,
                            checked = viewModel::onCheckBoxClicked
                        )
                        // Until the state LiveData has a value the sheet's content stays empty.
                        viewModel.state.observeAsState().value?.let { state ->
                            DeactivateCoTravelDiscountBottomSheet(state = state, interaction = interaction)

                        }
                    }
                }
            }
        }
    }

    companion object {
        private const val OV_CHIP_CARD_NUMBER_KEY: String = "OV_CHIP_CARD_NUMBER_KEY"

        internal var onStoppedCallback: (() -> Unit)? = null

        fun show(
            ovChipCardNumber: OVChipCardNumber,
            supportFragmentManager: FragmentManager,
            onStoppedSuccessfully: (() -> Unit)? = null,
        ) {
            val dialog = DeactivateCoTravelDiscountBottomSheetFragment()
            dialog.arguments = Bundle().apply {
                putString(OV_CHIP_CARD_NUMBER_KEY, ovChipCardNumber.value)
            }
            dialog.show(supportFragmentManager, "StopCoTravelDiscountBottomSheetFragment")
            // DialogFragment.show commits asynchronously, so the callback is stored before the
            // view and its observer exist; a later show replaces it.
            this.onStoppedCallback = onStoppedSuccessfully
        }
    }
}
