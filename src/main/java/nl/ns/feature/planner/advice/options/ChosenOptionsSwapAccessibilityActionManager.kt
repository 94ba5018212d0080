/*
 * Keeps two accessibility actions on the pair of chosen option views. One sits on the first view
 * and moves its option to slot two; the other sits on the second view and moves its option to slot
 * one. Triggering either action swaps the options between the views and redraws both. It then
 * rebuilds the actions so their labels name the options now in each slot. The ids of the added
 * actions are stored so that each rebuild first removes the previous pair.
 */
package nl.ns.feature.planner.advice.options

import android.content.Context
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import nl.ns.framework.localization.content.R

/**
 * An AccessibilityActionsManager for the chosen options panel.
 * It adds accessibility actions to swap the option that's currently in the 1st slot to the 2nd one
 * and the one in the 2nd slot to the 1st one.
 */
class ChosenOptionsSwapAccessibilityActionManager {
    /**
     * Id of the action on the second view; -1 means no action is registered.
     */
    private var slotOneSwapActionId = -1
    private var slotTwoSwapActionId = -1

    /**
     * Earlier actions are removed first, so repeated calls replace the actions instead of piling
     * them up.
     */
    fun setSwapAccessibilityActionsForChosenOptions(context: Context, firstOptionView: MivaTecOptionView, secondOptionView: MivaTecOptionView) {
        removeSwapActions(firstOptionView, secondOptionView)
        // If either slot is empty, no swap action is offered.
        if (firstOptionView.mivaTecOption != null && secondOptionView.mivaTecOption != null) {
            // For example, with PRICE first and DURATION second, the first view gets a label built
            // from the PRICE title.
            slotTwoSwapActionId = addSwapAction(context, firstOptionView, secondOptionView, R.string.travel_planner_view_settings_accessibility_swap_action_to_slot_two_label) {
                onSwapToSlotTwo(context, firstOptionView, secondOptionView)
            }
            slotOneSwapActionId = addSwapAction(context, secondOptionView, firstOptionView, R.string.travel_planner_view_settings_accessibility_swap_action_to_slot_one_label) {
                onSwapToSlotOne(context, firstOptionView, secondOptionView)
            }
        }
    }

    // The options are already swapped at this point; only the actions need to be refreshed.
    private fun onSwapToSlotOne(context: Context, firstOptionView: MivaTecOptionView, secondOptionView: MivaTecOptionView) {
        setSwapAccessibilityActionsForChosenOptions(context, firstOptionView, secondOptionView)
    }

    private fun onSwapToSlotTwo(context: Context, firstOptionView: MivaTecOptionView, secondOptionView: MivaTecOptionView) {
        setSwapAccessibilityActionsForChosenOptions(context, firstOptionView, secondOptionView)
    }

    private fun swapOptions(targetView: MivaTecOptionView, otherView: MivaTecOptionView) {
        val temp = targetView.mivaTecOption
        targetView.mivaTecOption = otherView.mivaTecOption
        otherView.mivaTecOption = temp
        targetView.updateView()
        otherView.updateView()
    }

    private fun removeSwapActions(firstOptionView: MivaTecOptionView, secondOptionView: MivaTecOptionView) {
        if (slotOneSwapActionId != -1) {
            ViewCompat.removeAccessibilityAction(secondOptionView, slotOneSwapActionId)
            slotOneSwapActionId = -1
        }
        if (slotTwoSwapActionId != -1) {
            ViewCompat.removeAccessibilityAction(firstOptionView, slotTwoSwapActionId)
            slotTwoSwapActionId = -1
        }
    }

    private fun addSwapAction(context: Context, targetView: MivaTecOptionView, otherView: MivaTecOptionView, @StringRes actionLabelResId: Int, onSwapped: () -> Unit): Int {
        // Returns -1, the same value that stands for no registered action, when the target view is
        // empty.
        val mivaTecOption = targetView.mivaTecOption ?: return -1
        val optionTitle = context.getText(mivaTecOption.title)
        return ViewCompat.addAccessibilityAction(targetView, context.getString(actionLabelResId, optionTitle)) { _, _ ->
            swapOptions(targetView, otherView)
            onSwapped()
            true
        }
    }
}
