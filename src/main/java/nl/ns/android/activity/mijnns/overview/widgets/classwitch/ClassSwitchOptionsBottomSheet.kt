/*
 * Shows a bottom sheet where the user chooses how long a class switch lasts (till end of day,
 * until a picked end date, or indefinitely) and then runs it. onCreateDialog inflates the binding
 * before onCreateView hands back its root, and onViewCreated then wires clicks, starts observers
 * and hides the long-term choices when they are not allowed. Clicks only forward choices to the
 * shared view model. LiveData observers redraw the check marks, end-date label, loader and
 * buttons, and open the date picker, whose result returns through dateSetListener. On success a
 * separate success sheet is shown and this one dismissed; on error an OK dialog appears.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import nl.ns.component.common.legacy.ui.dialog.AlertDialogHelper
import nl.ns.component.widgets.mijnns.koin.WidgetHostActivity
import nl.ns.framework.localization.content.legacy.R
import nl.ns.framework.localization.content.resolve
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration.INDEFINITELY
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration.TILL_END_OF_DAY
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration.WITH_END_DATE
import nl.ns.android.activity.databinding.ClassSwitchBottomSheetBinding
import org.koin.android.ext.android.getKoinScope
import org.koin.viewmodel.resolveViewModel
import nl.ns.framework.localization.content.R as GlobalR
import nl.ns.nessie.components.R as ComponentsR
import nl.ns.nessie.icons.R as IconsR

public class ClassSwitchOptionsBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateDialog; onCreateView and every later access depend on that having run
     * first, otherwise lateinit access throws.
     */
    private lateinit var binding: ClassSwitchBottomSheetBinding

    // Shared with the hosting activity; widget hosts provide their own view model store.
    private val viewModel: ClassSwitchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        // Widget hosts keep a separate store, so the sheet must look there to get the same
        // instance the widget uses.
        val viewModelStore = if (activity is WidgetHostActivity) {
            activity.widgetsViewModelStore
        } else {
            activity.viewModelStore
        }
        // Resolved through Koin with the activity's scope and creation extras, so every fragment
        // using the same store receives one shared view model.
        resolveViewModel(
            ClassSwitchViewModel::class,
            viewModelStore,
            extras = activity.defaultViewModelCreationExtras,
            qualifier = null,
            scope = activity.getKoinScope(),
            parameters = null,
        )
    }

    /**
     * Captured once when the fragment is constructed; it only seeds the picker before updateDate
     * replaces the shown date.
     */
    private val currentDate = Calendar.getInstance(TimeZone.getDefault()).time

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A detached FrameLayout is passed only as a parent for the inflated views.
        binding = ClassSwitchBottomSheetBinding.inflate(LayoutInflater.from(context), FrameLayout(requireContext()))
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.infoText.setText(R.string.widget_class_switch_modal_info_1)
        setClickListeners()
        observeViewModel()
        hideClassSwitchDurationOptionsIfNeeded()
    }

    private fun hideClassSwitchDurationOptionsIfNeeded() {
        // When long-term switching is not allowed, all three duration rows and their header are
        // hidden and the info text is replaced.
        if (!viewModel.isLongTermClassSwitchAllowed()) {
            binding.endDay.visibility = View.GONE
            binding.endDate.visibility = View.GONE
            binding.neverEnding.visibility = View.GONE
            binding.geldigheidHeader.visibility = View.GONE
            binding.infoText.setText(R.string.widget_class_switch_modal_info_1_only_today)
        }
    }

    private fun observeViewModel() {
        viewModel.card.observe(viewLifecycleOwner) {
            binding.cardView.update(it!!)
            binding.cardView.checkedIconVisible(true)
            binding.cardView.optionsVisible(false)
        }
        // Marks are cleared first so at most one row carries a check after each emission.
        viewModel.selectedClassSwitchDuration.observe(viewLifecycleOwner) { classSwitchDuration ->
            deselectIconsAndDate()
            binding.classSwitchButton.isEnabled = true
            when (classSwitchDuration) {
                TILL_END_OF_DAY -> applyCheckMarkToTextView(binding.endDay)
                INDEFINITELY -> applyCheckMarkToTextView(binding.neverEnding)
                WITH_END_DATE -> applyCheckMarkToTextView(binding.endDate)
                // A null selection leaves every row unmarked.
                null -> deselectIconsAndDate()
            }
        }
        // The emitted date is used as both the earliest pickable day and the initially shown day.
        viewModel.showDatePicker.observe(viewLifecycleOwner) {
            showDatePickerDialog(it!!)
        }
        // Null yields an empty placeholder; otherwise the formatted date is wrapped in parentheses
        // inside the row label.
        viewModel.formattedEndDate.observe(viewLifecycleOwner) {
            binding.endDate.text = resources.getString(
                R.string.widget_class_switch_modal_valid_select,
                if (it == null) "" else "($it)",
            )
        }
        // Loader and buttons are reset before the branch, so only Loading disables them and both
        // Success and Error leave the controls usable again.
        viewModel.executeClassSwitchStatus.observe(viewLifecycleOwner) { result ->
            binding.loader.isGone = true
            binding.cancelButton.isEnabled = true
            binding.classSwitchButton.isEnabled = true

            when (result) {
                ClassSwitchStatus.Loading -> {
                    binding.loader.isVisible = true
                    binding.cancelButton.isEnabled = false
                    binding.classSwitchButton.isEnabled = false
                }
                is ClassSwitchStatus.Success -> {
                    // Shown on the activity's fragment manager so it stays up after this sheet is
                    // dismissed on the next line.
                    ClassSwitchSuccessBottomSheet
                        .getInstance(result.classSwitchResult.newClass, result.classSwitchDuration, result.formattedEndDate)
                        .show(requireActivity().supportFragmentManager, null)
                    dismiss()
                }
                is ClassSwitchStatus.Error -> {
                    // The message is resolved against the activity because it is a localizable
                    // content value, not a plain string.
                    AlertDialogHelper.createSimpleOkDialogAndShow(
                        result.errorMessage.resolve(requireActivity()),
                        GlobalR.string.global_ok,
                        requireActivity(),
                    )
                }
            }
        }
    }

    private fun setClickListeners() {
        binding.endDay.setOnClickListener {
            viewModel.selectClassSwitchDuration(TILL_END_OF_DAY)
        }
        binding.endDate.setOnClickListener {
            viewModel.selectClassSwitchDuration(WITH_END_DATE)
        }
        binding.neverEnding.setOnClickListener {
            viewModel.selectClassSwitchDuration(INDEFINITELY)
        }
        // Opens the terms URL from resources in whatever app handles ACTION_VIEW.
        binding.terms.setOnClickListener {
            ContextCompat.startActivity(
                requireContext(),
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(requireContext().getString(R.string.widget_class_switch_terms_url)),
                ),
                null,
            )
        }
        binding.classSwitchButton.setOnClickListener {
            viewModel.executeClassSwitch()
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Uses the legacy Date getters: year counts from 1900, so YEAR_OFFSET is added. Month is
     * zero-based, which matches DatePickerDialog; for example, 0 means January in both.
     */
    private fun showDatePickerDialog(selectedDate: Date) {
        val datePickerDialog = DatePickerDialog(
            requireContext(),
            dateSetListener,
            currentDate.year + YEAR_OFFSET,
            currentDate.month,
            currentDate.date,
        )
        // Days before the view model's date cannot be picked.
        datePickerDialog.datePicker.minDate = selectedDate.time
        datePickerDialog.updateDate(selectedDate.year + YEAR_OFFSET, selectedDate.month, selectedDate.date)
        datePickerDialog.show()
    }

    /**
     * Only year, month and day are set, so the calendar keeps the current time of day in its other
     * fields.
     */
    private val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
        val calendar = Calendar.getInstance(Locale.getDefault()).apply {
            set(year, monthOfYear, dayOfMonth)
        }
        viewModel.selectEndDate(calendar.time)
    }

    /**
     * requireNotNull throws if the icon resource cannot be loaded. The tinted icon is placed as
     * the end drawable of the row.
     */
    private fun applyCheckMarkToTextView(textView: TextView) {
        val checkMarkDrawable = requireNotNull(
            ContextCompat.getDrawable(requireContext(), IconsR.drawable.ic_nes_32x32_check_thick),
        )
        checkMarkDrawable.setTint(ContextCompat.getColor(requireContext(), ComponentsR.color.TextDefault))
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, checkMarkDrawable, null)
    }

    /**
     * Besides removing every check mark, this resets the end-date label to its empty placeholder,
     * so a later formattedEndDate emission must write the date back.
     */
    private fun deselectIconsAndDate() {
        binding.endDay.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.neverEnding.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.endDate.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        binding.endDate.text = resources.getString(R.string.widget_class_switch_modal_valid_select, "")
    }

    companion object {
        /**
         * Required offset of the year calculation; raw year value is current year - 1900.
         * (See [Date.getYear] docs for more information.)
         */
        private const val YEAR_OFFSET = 1900
    }
}
