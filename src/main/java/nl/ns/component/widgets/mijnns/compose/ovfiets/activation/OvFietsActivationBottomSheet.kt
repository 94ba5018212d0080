package nl.ns.component.widgets.mijnns.compose.ovfiets.activation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class OvFietsActivationBottomSheet : BottomSheetDialogFragment() {
    interface Listener {
        fun onBottomSheetDismissed()
        fun onRequestPermissions()
    }

    /**
     * The card number passed to newInstance is read from the fragment arguments when the view
     * model is first created. Reading it needs arguments to be set, so the fragment must come from
     * newInstance.
     */
    private val viewModel: OvFietsActivationViewModel by viewModel {
        parametersOf(requireArguments().getString(PARAM_CARD_NUMBER))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            BottomSheetContent()
        }
    }

    @Suppress("LongMethod")
    @Composable
    private fun BottomSheetContent() {
        val stateFlow = viewModel.state.collectAsState()
        // This runs on every recomposition and registers the same observer again. Each
        // registration is tied to viewLifecycleOwner, so it ends when the view is destroyed.
        viewModel.navigation.observe(viewLifecycleOwner, ::navigate)
        NesTheme {
            ActivationContent(stateFlow)
        }
    }

    @Composable
    private fun ActivationContent(state: State<OvFietsActivationViewModel.ScreenState>) {
        val screenState by state
        OvFietsActivationBottomSheet(
            state = screenState,
            interaction = OvFietsActivationViewModel.OvFietsActivationInteraction(
                { viewModel.onBikeActivationClicked(it) },
                { viewModel.onCloseClicked() },
            ),
        )
    }

    fun navigate(navigation: OvFietsActivationViewModel.Navigation) {
        when (navigation) {
            OvFietsActivationViewModel.Navigation.Close -> dismiss()
            // The host activity handles the permission request. If it does not implement Listener,
            // this navigation does nothing.
            OvFietsActivationViewModel.Navigation.NotificationPermissions ->
                (activity as? Listener)?.onRequestPermissions()
        }
    }

    /**
     * This runs for every dismissal, including swipe, back press and the Close navigation. The
     * host is told about the dismissal and the close is tracked each time.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (activity as? Listener)?.onBottomSheetDismissed()
        viewModel.trackCloseScreen()
    }

    companion object {
        const val FRAGMENT_TAG = "OV_FIETS_ACTIVATION_FRAGMENT_TAG"
        const val PARAM_CARD_NUMBER = "PARAM_CARD_NUMBER"

        /**
         * The card number is stored in the arguments so that it survives fragment recreation.
         */
        fun newInstance(cardNumber: String): OvFietsActivationBottomSheet =
            OvFietsActivationBottomSheet().apply {
                arguments = bundleOf(PARAM_CARD_NUMBER to cardNumber)
            }
    }
}
