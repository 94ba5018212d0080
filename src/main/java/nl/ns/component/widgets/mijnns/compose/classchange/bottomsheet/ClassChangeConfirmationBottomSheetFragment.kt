/*
 * Shows a Compose bottom sheet for confirming a class change, built from a ConfirmationScreen held
 * in the fragment arguments. newInstance stores the screen in the bundle, and createParameters
 * reads it back and passes it to the Koin-created view model. The sheet renders the view model's
 * state and sends every user action back to the view model through an interaction object.
 * Navigation events from the view model are collected while the view is started and become a
 * dismissal, an in-app browser or a success toast on the host activity.
 */
package nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import java.io.Serializable
import kotlinx.coroutines.launch
import nl.ns.component.browser.BrowserIntentUtil
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.lib.classchange.domain.model.ConfirmationScreen
import nl.ns.lib.classchange.domain.model.ToastMessage
import nl.ns.nessie.theme.NesTheme
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ClassChangeConfirmationBottomSheetFragment : BaseBottomSheetDialogFragment(), KoinComponent {

    /**
     * The view model is created lazily on first access, which is when createParameters runs;
     * requireArguments throws if no arguments were set by then.
     */
    private val viewModel: ClassChangeConfirmationBottomSheetViewModel by viewModel(parameters = { createParameters() })

    /**
     * Each lambda reads viewModel only when it is invoked, so building this object does not create
     * the view model.
     */
    private val interaction = ClassChangeConfirmationInteraction(
        { viewModel.onCloseClicked() },
        { viewModel.onConfirmedClicked() },
        { viewModel.onSelectedOption(it) },
        { option, date -> viewModel.onDateChanged(option, date) },
        { viewModel.onDatePickerDismissed() },
        { viewModel.onConditionsButtonClicked(it) },
        { viewModel.onMessageToastShown() }
    )

    private fun navigation(navigation: Navigation) {
        // For DismissOnSuccess the toast reaches the host activity only when it implements
        // Listener, but the sheet is dismissed either way.
        when (navigation) {
            is Navigation.Close -> {
                dismiss()
            }
            is Navigation.OpenBrowser -> {
                BrowserIntentUtil.openInAppBrowser(requireContext(), navigation.url)
            }
            is Navigation.DismissOnSuccess -> {
                (activity as? Listener)?.showSuccessMessageToast(navigation.toast)
                dismiss()
            }
        }
    }

    private fun createParameters(): ParametersHolder {
        // The typed getSerializable overload is only used above API 33
        val confirmationScreen = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            // The value is read as a plain Serializable and passed on without a cast to
            // ConfirmationScreen.
            requireArguments().getSerializable(
                "ARG_CLASS_CHANGE_CONFIRMATION_SCREEN",
                Serializable::class.java
            )
        } else {
            @Suppress("DEPRECATION")
            requireArguments().getSerializable("ARG_CLASS_CHANGE_CONFIRMATION_SCREEN")
        }
        return parametersOf(confirmationScreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection pauses while the view is stopped and resumes on restart, and it is
            // cancelled with the view's lifecycle.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigation.collect(::navigation)
            }
        }

        return ComposeView(requireContext()).apply {
            setContent {
                NesTheme {
                    // collectAsState recomposes the sheet each time the view model's state emits.
                    ClassChangeConfirmationBottomSheet(
                        state = viewModel.state.collectAsState().value,
                        interaction = interaction
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so returning from the in-app browser tracks the screen again.
        viewModel.trackScreen()
    }

    interface Listener {
        fun showSuccessMessageToast(toastMessage: ToastMessage)
    }

    companion object {
        fun newInstance(confirmationScreen: ConfirmationScreen): ClassChangeConfirmationBottomSheetFragment {
            return ClassChangeConfirmationBottomSheetFragment().apply {
                // This key must match the one read in createParameters.
                arguments = bundleOf(
                    "ARG_CLASS_CHANGE_CONFIRMATION_SCREEN" to confirmationScreen
                )
            }
        }
    }
}
