package nl.ns.feature.planner.advice.options

import android.content.Context
import nl.ns.lib.mivatec.domain.options.MivaTecOption
import nl.ns.lib.mivatec.domain.options.MivaTecOptions

/**
 * The options as currently chosen for trip advice.
 * Displays the options as a list and enables drag and drop and accessibility support to swap
 * items in the top and bottom slot.
 */
class ChosenTripListItemCustomizationOptions(
    private val optionViews: List<MivaTecOptionView>,
    private val chosenOptionsSwapAccessibilityActionManager: ChosenOptionsSwapAccessibilityActionManager = ChosenOptionsSwapAccessibilityActionManager(),
) {
    /**
     * Sets the chosen option for the given slot.
     * @param slotIndex the index of this chosen option.
     * @param mivaTecOption the option to show in this slot.
     * @throws IllegalArgumentException when [slotIndex] is not smaller than the amount of chosen option views.
     */
    fun setChosenOption(slotIndex: Int, mivaTecOption: MivaTecOption) {
        // Only the upper bound is checked. A negative index passes this check and fails on the
        // list access instead.
        require(slotIndex < optionViews.size) {
            "Tried to set a chosen option at index $slotIndex, but there are only ${optionViews.size} chosen option views"
        }

        optionViews[slotIndex].mivaTecOption = mivaTecOption
        optionViews[slotIndex].updateView()
    }

    fun getChosenOptions(): List<MivaTecOption> {
        // Views with no option are skipped, so the result can be shorter than the number of views.
        return optionViews.mapNotNull { view ->
            view.mivaTecOption
        }
    }

    /**
     * Fill in the chosen options using the given [customizationOptions].
     * @param customizationOptions the travel advice customization options to fill this object with.
     */
    fun showChosenOptions(customizationOptions: MivaTecOptions) {
        // Extra options beyond the number of views are ignored. Only the first optionViews.size
        // options are shown, in order.
        require(customizationOptions.options.size >= optionViews.size) {
            "There are more option views (${optionViews.size}) than options (${customizationOptions.options.size})"
        }

        optionViews.forEachIndexed { index, option ->
            option.mivaTecOption = customizationOptions.getOption(index)
            option.updateView()
        }
    }

    /**
     * Builds the travel advice options: the chosen options first, followed by the remaining
     * options in their default order.
     */
    fun getMivaTecOptions(): MivaTecOptions {
        // Example: if the chosen options are PRICE and DURATION, the result is PRICE, DURATION,
        // then the other default-order options without those two.
        val chosenOptions = getChosenOptions()
        return MivaTecOptions(
            options = (chosenOptions + (MivaTecOptions.OPTIONS_DEFAULT_ORDER - chosenOptions.toSet())).subList(
                fromIndex = 0,
                toIndex = MivaTecOptions.OPTIONS_DEFAULT_ORDER.size,
            ),
        )
    }

    /**
     * Sets the given drop complete listener on all option views.
     * @param dropCompleteListener the listener to notify when a drop completes.
     */
    fun setDragCompleteListenerOnAllOptionViews(dropCompleteListener: MivaTecOptionView.DropCompleteListener?) {
        optionViews.forEach { option ->
            option.setDropCompleteListener(dropCompleteListener)
        }
    }

    fun setSwapAccessibilityActionsForChosenOptions(context: Context) {
        // The swap manager only handles a first and a second slot, so any other view count is an
        // error.
        if (optionViews.size != 2) {
            error("Expected exactly 2 option views for accessibility swap actions")
        }
        val firstOptionView = optionViews[0]
        val secondOptionView = optionViews[1]
        chosenOptionsSwapAccessibilityActionManager.setSwapAccessibilityActionsForChosenOptions(context, firstOptionView, secondOptionView)
    }
}
