/*
 * Shows a Compose bottom sheet for editing a card's custom name, with all state coming from
 * CardSettingsViewModel. The view model's name input, validation result and save result are
 * collected as Compose state. They become the field value, an error text, a save-enabled flag and
 * an error snackbar. User actions go back through the interaction object into the view model. A
 * separate lifecycle-bound collector closes the sheet once saving reports Success.
 */
package nl.ns.component.widgets.mijnns.compose.cardsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlin.LazyThreadSafetyMode
import nl.ns.component.common.ui.BaseBottomSheetDialogFragment
import nl.ns.component.validation.resolveErrorMessageResId
import nl.ns.component.widgets.mijnns.cardsettings.CardSettingsViewModel
import nl.ns.component.widgets.mijnns.cardsettings.SaveCardCustomNameResult
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.CardCustomName
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.resolveViewModel

/**
 * Edit Card Custom Name bottom sheet fragment
 */
internal class EditCardCustomNameBottomSheetFragment : BaseBottomSheetDialogFragment() {

    // Shared with the hosting widget activity when available, otherwise scoped to the activity
    @OptIn(KoinInternalApi::class)
    private val viewModel: CardSettingsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Resolved on first access, with no locking. With a WidgetHostActivity the widgets store
        // is used, so this sheet shares its CardSettingsViewModel with anything else resolving
        // from that store; otherwise the activity's own store is used.
        val activity = requireActivity()
        val store = if (activity is WidgetHostActivity) activity.widgetsViewModelStore else activity.viewModelStore
        resolveViewModel(
            CardSettingsViewModel::class,
            store,
            extras = activity.defaultViewModelCreationExtras,
            scope = activity.getKoinScope(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the destruction of the view tree lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val customNameInput by viewModel.customNameInput.collectAsState()

                val enteredCustomNameValidationResult by viewModel.enteredCustomNameValidationResult.collectAsState()

                // The save result has no current value, so it is null until it first emits. Null
                // counts as neither loading nor error, so Save stays enabled and no snackbar
                // shows.
                val saveCustomNameResult by viewModel.saveCustomNameResult.collectAsState(initial = null)

                val isLoading = saveCustomNameResult is SaveCardCustomNameResult.Loading
                val hasError = saveCustomNameResult is SaveCardCustomNameResult.Error
                EditCardCustomNameBottomSheet(
                    customName = customNameInput,
                    errorMessage = enteredCustomNameValidationResult.resolveErrorMessageResId()?.let {
                        stringResource(id = it)
                    },
                    isSaveEnabled = !isLoading,
                    snackbarMessage = if (hasError) {
                        getString(R.string.mijn_ns_edit_card_alias_error)
                    } else {
                        null
                    },
                    interaction = interaction,
                )
            }
            // Lets the dialog window draw behind the system bars; this step is skipped when no
            // dialog is present yet.
            dialog?.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the sheet tracks the screen again.
        viewModel.trackEditCardCustomNameScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only Success closes the sheet here, while the composable shows Loading and Error.
        // Collection stops below STARTED and restarts on the next start.
        lifecycleScope.launchWhenStarted {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.saveCustomNameResult.collect { result ->
                    if (result is SaveCardCustomNameResult.Success) {
                        dismiss()
                    }
                }
            }
        }
    }

    private val interaction = object : EditCardCustomNameBottomSheetInteraction {
        override fun onCloseClicked() {
            dismiss()
        }

        override fun onCancelClicked() {
            dismiss()
        }

        // Save only hands off to the view model. Its outcome comes back through
        // saveCustomNameResult, which drives both the UI state and the dismiss above.
        override fun onSaveClicked() {
            viewModel.onSaveCustomNameClicked()
        }

        override fun onCustomNameChange(customName: CardCustomName) {
            viewModel.onCustomNameChange(customName)
        }
    }

    companion object {
        const val TAG = "EditCardCustomNameBottomSheetFragment"
    }
}
