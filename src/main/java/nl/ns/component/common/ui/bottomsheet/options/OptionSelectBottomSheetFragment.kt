/*
 * Shows a titled list of options in a Compose bottom sheet dialog and reports picks to a listener
 * supplied by the caller. getInstance packs an id, a title and the options into the fragment
 * arguments. The lazily built view model reads them back through the require helpers and keeps the
 * selection in a state flow. The composable collects that flow and sends taps and closing back
 * through one interaction object. A changed pick updates the view model, then calls the listener
 * with the new and previous option.
 */
package nl.ns.component.common.ui.bottomsheet.options

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.util.ObjectsCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import nl.ns.component.common.compose.bottomsheet.options.OptionsSelectBottomSheet
import nl.ns.component.common.compose.bottomsheet.options.OptionsSelectInteraction
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.component.common.ui.bottomsheet.options.model.Option
import nl.ns.nessie.theme.NesTheme

class OptionSelectBottomSheetFragment : BaseBottomSheetDialogFragment() {
    /**
     * Created on first access from the arguments, so it can only be resolved once getInstance has
     * set them.
     */
    private val viewModel by viewModel<OptionsSelectViewModel> {
        parametersOf(
            requireSelectId(),
            requireTitle(),
            requireOptions(),
        )
    }

    private val optionsInteraction = OptionsSelectInteraction(
        onOptionSelected = { handleOptionSelected(it) },
        onCloseClicked = { handleDismiss() },
    )
    /**
     * Assigned by getInstance; as a lateinit it must be set before any changed selection is
     * handled.
     */
    private lateinit var onOptionSelectedListener: OnOptionSelectedListener

    fun addOnOptionSelectedListener(listener: OnOptionSelectedListener) {
        onOptionSelectedListener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Reading viewModel here triggers its creation. Observing the view lifecycle makes its
        // onResume log a screen view each time the sheet resumes.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        return ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            setContent {
                ThemedContent()
            }
        }.also {
            // Lets the dialog content draw behind the system bars instead of being inset by them.
            dialog?.window?.let { window -> WindowCompat.setDecorFitsSystemWindows(window, false) }
        }
    }

    fun updateSelection(selectedOption: Option?) {
        // A null selection is ignored, leaving the current one as it is.
        selectedOption?.let { viewModel.updateSelection(it) }
    }

    private fun handleOptionSelected(newOption: Option) {
        val previousOption = viewModel.currentSelection
        // Ids decide equality: tapping the option whose id is already selected does nothing, while
        // any pick made when nothing is selected counts as a change.
        val isSelectionChanged = previousOption == null || newOption.id != previousOption.id
        if (isSelectionChanged) {
            if (newOption.dismissViewAfterSelection) {
                dismiss()
            }
            viewModel.updateSelection(newOption)
            onOptionSelectedListener.invoke(newOption, previousOption)
        }
    }

    private fun handleDismiss() {
        dismiss()
    }

    @Composable
    private fun ThemedContent() = NesTheme {
        OptionsContent()
    }

    @Composable
    private fun OptionsContent() {
        // Only the DataAvailable state is drawn; any other state renders nothing.
        unwrapUiState(viewModel.uiState.collectAsStateWithLifecycle())?.let {
            OptionsSelectBottomSheet(
                uiState = it,
                interaction = optionsInteraction,
            )
        }
    }

    private fun unwrapUiState(
        uiState: State<OptionsSelectUiState>,
    ) = uiState.value as? OptionsSelectUiState.DataAvailable

    private fun requireSelectId(): OptionsSelectId {
        val arguments = requireArguments()
        // API 34 and up use the typed lookup. Older versions cast instead, so a missing or wrongly
        // typed value becomes null and requireNonNull throws.
        val serializable = if (Build.VERSION.SDK_INT > 33) {
            arguments.getSerializable(ARG_ID, OptionsSelectId::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getSerializable(ARG_ID) as? OptionsSelectId
        }
        return ObjectsCompat.requireNonNull(serializable)
    }

    private fun requireOptions(): List<Option> = ObjectsCompat.requireNonNull(
        BundleCompat.getParcelableArrayList(requireArguments(), ARG_OPTIONS, Option::class.java),
    )

    private fun requireTitle(): String = ObjectsCompat.requireNonNull(requireArguments().getString(ARG_TITLE))

    companion object {
        const val TAG = "OptionSelectBottomSheetFragment"
        private const val ARG_ID = "arg_id"
        private const val ARG_TITLE = "arg_title"
        private const val ARG_OPTIONS = "arg_options"

        fun getInstance(
            id: OptionsSelectId,
            title: String,
            options: List<Option>,
            onOptionSelectedListener: OnOptionSelectedListener,
        ) = OptionSelectBottomSheetFragment().apply {
            // The listener is set on the instance, not stored in the bundle.
            arguments = bundleOf(
                ARG_ID to id,
                ARG_TITLE to title,
                ARG_OPTIONS to options,
            )
            addOnOptionSelectedListener(onOptionSelectedListener)
        }
    }
}
