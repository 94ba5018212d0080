/*
 * Shows a bottom sheet where the user confirms cancelling a class switch for the card held by a
 * shared ClassSwitchViewModel. The view model is resolved lazily from either the widget host's
 * store or the activity's store, so the sheet and the screen that opened it can observe the same
 * instance. Tapping the confirm button asks the view model to cancel, and the cancel-status
 * LiveData then drives the sheet's UI. On success, the sheet hands off to
 * ClassSwitchSuccessBottomSheet and dismisses itself.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlin.LazyThreadSafetyMode
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.framework.localization.content.R
import nl.ns.framework.localization.content.resolve
import nl.ns.android.activity.databinding.ClassSwitchCancelBottomSheetBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import org.koin.core.component.KoinComponent

class CancelClassSwitchBottomSheet : BottomSheetDialogFragment(), KoinComponent {
    // Resolved from the widget host's view model store when hosted there, else from the activity's own store
    private val viewModel: ClassSwitchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity: ComponentActivity = requireActivity()
        val viewModelStore = if (activity is WidgetHostActivity) {
            activity.widgetsViewModelStore
        } else {
            activity.viewModelStore
        }
        // The activity's default extras and Koin scope are used, so creation matches what the
        // activity itself would resolve.
        val extras: CreationExtras = activity.defaultViewModelCreationExtras
        resolveViewModel(
            ClassSwitchViewModel::class,
            viewModelStore,
            extras = extras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null,
        )
    }
    /**
     * Assigned in onCreateDialog, which the fragment calls before onCreateView, so the binding is
     * set by the time onCreateView returns its root.
     */
    private lateinit var binding: ClassSwitchCancelBottomSheetBinding

    // region Private methods
    private fun observeViewModel() {
        // The card is shown with the checked icon visible and the options hidden, since this sheet
        // is for confirmation only.
        viewModel.card.observe(viewLifecycleOwner) { chipcard ->
            binding.cardView.update(chipcard!!)
            binding.cardView.checkedIconVisible(true)
            binding.cardView.optionsVisible(false)
        }

        viewModel.cancelClassSwitchStatus.observe(viewLifecycleOwner) { cancelClassSwitchStatus ->
            val loaderHidden = { binding.loader.visibility = View.GONE }
            val loaderVisible = { binding.loader.visibility = View.VISIBLE }

            // Every emission first resets the sheet to idle, with buttons enabled and the loader
            // hidden, so only the Loading branch disables the buttons and shows the loader.
            binding.cancelButton.isEnabled = true
            binding.classSwitchButton.isEnabled = true

            loaderHidden()

            when (cancelClassSwitchStatus) {
                is ClassSwitchStatus.Error -> {
                    // The sheet stays open on error, so the user can try again once the dialog is
                    // closed.
                    AlertDialogHelper.createSimpleOkDialogAndShow(
                        cancelClassSwitchStatus.errorMessage.resolve(requireActivity()),
                        R.string.global_ok,
                        requireActivity(),
                    )
                }

                ClassSwitchStatus.Loading -> {
                    binding.cancelButton.isEnabled = false
                    binding.classSwitchButton.isEnabled = false
                    loaderVisible()
                }

                is ClassSwitchStatus.Success -> {
                    // The success sheet is shown on the activity's fragment manager rather than
                    // this fragment's, so it stays up after dismiss() removes this sheet.
                    ClassSwitchSuccessBottomSheet.getInstance(
                        cancelClassSwitchStatus.classSwitchResult.newClass,
                        cancelClassSwitchStatus.classSwitchDuration,
                        cancelClassSwitchStatus.formattedEndDate,
                    ).show(requireActivity().supportFragmentManager, null)
                    dismiss()
                }
            }
        }
    }

    private fun setClickListeners() {
        // Only the request is started here; its progress and result come back through the
        // cancelClassSwitchStatus observer.
        binding.classSwitchButton.setOnClickListener { viewModel.cancelClassSwitch() }
        binding.cancelButton.setOnClickListener { dismiss() }
    }
    // endregion

    // region Override methods

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = ClassSwitchCancelBottomSheetBinding.inflate(LayoutInflater.from(context), FrameLayout(requireContext()))
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both steps need the view to exist, because the observers are bound to viewLifecycleOwner
        // and are removed when the view is destroyed.
        setClickListeners()
        observeViewModel()
    }
    // endregion
}
