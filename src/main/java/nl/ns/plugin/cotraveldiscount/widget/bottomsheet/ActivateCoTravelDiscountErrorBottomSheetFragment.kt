/*
 * Shows a Compose bottom sheet for a co-travel code error inside a dialog fragment. newInstance
 * stores the exception in the arguments, and exceptionParameters reads it back and hands it to
 * Koin as the view model's parameter. The view model's state drives the sheet. Its navigation
 * events, observed while the content is composed, dismiss the dialog, including after a
 * close-button click routed through the view model.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.compose.LocalLifecycleOwner
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ActivateCoTravelDiscountErrorBottomSheetFragment : BaseBottomSheetDialogFragment() {

    companion object {
        /**
         * Keeping the exception in the arguments rather than a field lets it come back when the
         * fragment is recreated.
         */
        fun newInstance(exception: CoTravelCodeException) =
            ActivateCoTravelDiscountErrorBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(CO_TRAVEL_EXCEPTION_KEY, exception)
                }
            }

        const val TAG = "ActivateCoTravelDiscountErrorBottomSheetFragment"

        /**
         * newInstance writes the exception under this key and exceptionParameters reads it back.
         */
        private const val CO_TRAVEL_EXCEPTION_KEY = "CO_TRAVEL_EXCEPTION_KEY"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { ThemeContent() } }

    @Composable
    private fun ThemeContent() {
        NesTheme {
            KoinContent()
        }
    }

    @Composable
    private fun KoinContent() {
        KoinAndroidContext {
            BottomSheetContent()
        }
    }

    @Composable
    private fun BottomSheetContent() {
        val viewModel = koinViewModel<ActivateCoTravelDiscountErrorBottomSheetViewModel>(
            parameters = { exceptionParameters() },
        )
        val lifecycleOwner = LocalLifecycleOwner.current
        // The observer is removed when the content leaves composition or the owner changes, so
        // recomposition cannot stack duplicate observers.
        DisposableEffect(lifecycleOwner) {
            viewModel.navigation.observe(lifecycleOwner) { onNavigation(it) }
            onDispose { viewModel.navigation.removeObservers(lifecycleOwner) }
        }
        val interaction = ActivateCoTravelDiscountErrorBottomSheetInteraction(onCloseButtonClick = viewModel::onCloseButtonClicked)
        // observeAsState starts as null until the LiveData emits, so nothing is drawn before the
        // first state.
        viewModel.state.observeAsState().value?.let {
            ActivateCoTravelDiscountErrorBottomSheet(
                state = it,
                interaction = interaction,
            )
        }
    }

    private fun exceptionParameters(): ParametersHolder {
        val arguments = requireArguments()
        // The typed overload is used only above TIRAMISU. Otherwise the untyped result is cast,
        // and as? gives null for a missing or differently typed value, which is still passed to
        // Koin.
        val exception = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            arguments.getSerializable(CO_TRAVEL_EXCEPTION_KEY, CoTravelCodeException::class.java)
        } else {
            arguments.getSerializable(CO_TRAVEL_EXCEPTION_KEY) as? CoTravelCodeException
        }
        return parametersOf(exception)
    }

    private fun onNavigation(navigation: ActivateCoTravelDiscountErrorBottomSheetViewModel.Navigation) = when (navigation) {
        ActivateCoTravelDiscountErrorBottomSheetViewModel.Navigation.Dismiss -> dismiss()
    }
}
