/*
 * Holds the views of the options that can still be picked and turns drag support on for all of
 * them or for one option. It also gives each view two accessibility actions, one per chosen slot.
 * Each action passes its slot index and option to a callback supplied by the caller, so screen
 * reader users can place an option without dragging.
 */
package nl.ns.feature.planner.advice.options

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import nl.ns.framework.localization.content.R
import nl.ns.lib.mivatec.domain.options.MivaTecOption

/**
 * The list of trip options that are available for customization.
 * Displays the options as a list and enables drag and drop and accessibility support.
 */
class AvailableTripListItemCustomizationOptions(private val optionViews: List<MivaTecOptionView>) {
    fun enableDragForAllOptions() {
        optionViews.forEach {
            it.setDragEnabled(true)
            // Each view is redrawn right after its flag changes, so what is shown matches the new
            // drag state.
            it.updateView()
        }
    }

    fun setDragEnabled(optionPossibility: MivaTecOption, enable: Boolean) {
        // Only the first view holding this option is changed; if no view holds it, nothing
        // happens.
        optionViews.firstOrNull {
            it.mivaTecOption == optionPossibility
        }?.apply {
            setDragEnabled(enable)
            updateView()
        }
    }

    /**
     * Assign accessibility actions to all option views.
     */
    fun setAccessibilityActionsForAllOptions(
        context: Context,
        actionTriggeredCallback: (Int, MivaTecOption) -> Unit,
    ) {
        for (i in optionViews.indices) {
            // The loop ends at the first view without an option, so views after it get no actions.
            val mivaTecOption = optionViews[i].mivaTecOption ?: break
            addAccessibilityOption(
                context,
                mivaTecOption,
                optionViews[i],
                actionTriggeredCallback,
                0,
                R.string.travel_planner_view_settings_accessibility_add_option_slot_one_action_label,
            )
            addAccessibilityOption(
                context,
                mivaTecOption,
                optionViews[i],
                actionTriggeredCallback,
                1,
                R.string.travel_planner_view_settings_accessibility_add_option_slot_two_action_label,
            )
        }
    }

    private fun addAccessibilityOption(
        context: Context,
        mivaTecOption: MivaTecOption,
        mivaTecOptionView: MivaTecOptionView,
        actionTriggeredCallback: (Int, MivaTecOption) -> Unit,
        slot: Int,
        @StringRes textRes: Int,
    ) {
        val optionTitle = context.getText(mivaTecOption.title)
        ViewCompat.addAccessibilityAction(mivaTecOptionView, context.getString(textRes, optionTitle)) { _, _ ->
            actionTriggeredCallback(slot, mivaTecOption)
            // Returning true tells the accessibility framework that the action was handled.
            true
        }
    }
}
