/*
 * Shows a modal confirming a completed class switch. The constructor arguments are applied once in
 * init: the title is chosen from the new class, and the info text from the duration and optional
 * end date. The OK button hides the modal through the context's modal support.
 */
package nl.ns.android.activity.mijnns.overview.widgets.classwitch

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout

import hirondelle.date4j.DateTime

import nl.ns.android.activity.R
import nl.ns.android.activity.databinding.ClassSwitchSuccessBottomSheetBinding
import nl.ns.android.commonandroid.modals.getModalSupport
import nl.ns.android.commonandroid.modals.hideModalView
import nl.ns.android.service.backendapis.customer.ClassSwitchDuration

@SuppressLint("ViewConstructor")
class ClassSwitchSuccesBottomSheet(
    context: Context,
    newClass: Int,
    duration: ClassSwitchDuration,
    validUntil: DateTime?,
) :
    RelativeLayout(context, null) {

    /**
     * Inflating with this as parent attaches the layout directly into this RelativeLayout.
     */
    private val binding = ClassSwitchSuccessBottomSheetBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.okButton.setOnClickListener {
            context.getModalSupport().hideModalView()
        }

        binding.title.text = getTitleText(newClass)
        binding.infoText.text = getInfoText(duration, validUntil)
    }

    private fun getInfoText(duration: ClassSwitchDuration, validUntil: DateTime?) =
        when (duration){
            ClassSwitchDuration.INDEFINITELY -> resources.getString(R.string.widget_class_switch_succes_modal_valid_indefinitely)
            ClassSwitchDuration.TILL_END_OF_DAY -> resources.getString(R.string.widget_class_switch_succes_modal_valid_end_of_day)
            // A null validUntil passes null as the format argument instead of a date.
            ClassSwitchDuration.WITH_END_DATE -> resources.getString(R.string.widget_class_switch_succes_modal_valid_until, validUntil?.format("DD-MM-YYYY"))
        }

    /**
     * Only the value 1 selects the first title; every other value, such as 2 or 0, selects the
     * second.
     */
    private fun getTitleText(newClass: Int) = if (newClass == 1) {
        resources.getString(R.string.widget_class_switch_succes_modal_title_1)
    } else {
        resources.getString(R.string.widget_class_switch_succes_modal_title_2)
    }
}
