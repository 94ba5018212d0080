/*
 * Shows a Compose bottom sheet for editing a card's custom name, backed by the
 * CardSettingsViewModel it shares with its activity. The composable collects the view model's name
 * input, validation result and save result to render the field, the validation text, the loading
 * state and the error state. User actions come back through the interaction object. It forwards
 * name edits and save to the view model and dismisses on close or cancel. A separate collector
 * tied to the lifecycle closes the sheet once a save reports Success.
 */
package nl.ns.android.activity.mijnns.overview.widgets.cardsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.component.validation.resolveErrorMessageResId
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.CardCustomName

class EditCardCustomNameBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * This lazy has no synchronisation, and its first access must come after attach because the
     * provider calls requireActivity.
     */
    private val viewModel: CardSettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        CardSettingsViewModelProvider(this),
    )

    private val interaction: EditCardCustomNameBottomSheetInteraction =
        object : EditCardCustomNameBottomSheetInteraction {
            override fun onCloseClicked() {
                dismiss()
            }

            override fun onCancelClicked() {
                dismiss()
            }

            override fun onSaveClicked() {
                viewModel.onSaveCustomNameClicked()
            }

            override fun onCustomNameChange(customName: CardCustomName) {
                viewModel.onCustomNameChange(customName)
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle owner is destroyed, so it
        // does not outlive the fragment's view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        setContent {
            val customName by viewModel.customNameInput.collectAsState()
            val enteredCustomNameValidationResult by viewModel.enteredCustomNameValidationResult.collectAsState()
            // Until the save flow emits, the value is null, which counts as neither loading nor
            // error.
            val saveCustomNameResult by viewModel.saveCustomNameResult.collectAsState(initial = null)

            val isLoading = saveCustomNameResult is SaveCardCustomNameResult.Loading
            val isError = saveCustomNameResult is SaveCardCustomNameResult.Error

            EditCardCustomNameBottomSheet(
                customName = customName,
                nameValidationErrorMessage = enteredCustomNameValidationResult.resolveErrorMessageResId()?.let {
                    stringResource(id = it)
                },
                isLoading = isLoading,
                errorMessage = if (isError) {
                    getString(R.string.mijn_ns_edit_card_alias_error)
                } else {
                    null
                },

                interaction = interaction,
            )
        }

        // This lets the dialog window draw behind the system bars.
        dialog?.window?.let {
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Save results are collected only while STARTED. Success dismisses the sheet, while
        // Loading and Error are left for the composable to render.
        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveCustomNameResult.collect {
                    if (it is SaveCardCustomNameResult.Success) {
                        this@EditCardCustomNameBottomSheetFragment.dismiss()
                    }
                }
            }
        }
    }

    companion object {
        const val TAG = "EditCardCustomNameBottomSheetFragment"
    }
}
