/*
 * Shows a bottom sheet that confirms a class switch. Its title depends on the new class code and
 * its info text depends on the switch duration. Callers create it through getInstance, which puts
 * the class code, the duration's enum name and the optional end date into the arguments bundle.
 * The binding is inflated in onCreateDialog, and onCreateView returns its root. onViewCreated then
 * reads the arguments, fills both texts and makes the OK button dismiss the sheet.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import nl.ns.android.activity.mijnns.overview.widgets.classwitch.domain.model.ClassType
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.authentication.data.network.request.ClassSwitchDuration
import nl.ns.android.activity.databinding.ClassSwitchSuccessBottomSheetBinding

class ClassSwitchSuccessBottomSheet : BottomSheetDialogFragment() {

    private lateinit var binding: ClassSwitchSuccessBottomSheetBinding

    /**
     * Each duration maps to its own string, and only WITH_END_DATE puts the formatted end date
     * into the string.
     */
    private fun getInfoText(duration: ClassSwitchDuration, formattedEndDate: String?): String {
        return when (duration) {
            ClassSwitchDuration.TILL_END_OF_DAY -> resources.getString(R.string.widget_class_switch_succes_modal_valid_end_of_day)
            ClassSwitchDuration.WITH_END_DATE -> resources.getString(
                R.string.widget_class_switch_succes_modal_valid_until,
                formattedEndDate,
            )
            ClassSwitchDuration.INDEFINITELY -> resources.getString(R.string.widget_class_switch_succes_modal_valid_indefinitely)
        }
    }

    /**
     * Any code other than the first-class one, including an unknown code, gets the second title.
     */
    private fun getTitleText(newClass: String): String {
        return if (newClass == ClassType.FIRST_CLASS.code) {
            resources.getString(R.string.widget_class_switch_succes_modal_title_1)
        } else {
            resources.getString(R.string.widget_class_switch_succes_modal_title_2)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This must be built here because the dialog is created before onCreateView asks for the
        // binding's root.
        binding = ClassSwitchSuccessBottomSheetBinding.inflate(LayoutInflater.from(context), FrameLayout(requireContext()))
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.okButton.setOnClickListener {
            dismiss()
        }

        val newClass = requireArguments().getString(ARG_NEW_CLASS)
        val duration =
            requireArguments().getString(ARG_DURATION)?.let { ClassSwitchDuration.valueOf(it) }
        val formattedEndDate = requireArguments().getString(ARG_END_DATE)

        // The class and the duration are required, but the end date may be null.
        if (newClass != null && duration != null) {
            binding.title.text = getTitleText(newClass)
            binding.infoText.text = getInfoText(duration, formattedEndDate)
        } else {
            // Required arguments are missing, so there is nothing to show
            dismiss()
        }
    }

    companion object {
        private const val ARG_NEW_CLASS = "arg_new_class"
        private const val ARG_DURATION = "arg_duration"
        private const val ARG_END_DATE = "arg_end_date"

        fun getInstance(newClass: String,
                        duration: ClassSwitchDuration,
                        formattedEndDate: String?): ClassSwitchSuccessBottomSheet {
            return ClassSwitchSuccessBottomSheet().apply {
                arguments = bundleOf(
                    ARG_NEW_CLASS to newClass,
                    ARG_DURATION to duration.name,
                    ARG_END_DATE to formattedEndDate,
                )
            }
        }
    }
}
