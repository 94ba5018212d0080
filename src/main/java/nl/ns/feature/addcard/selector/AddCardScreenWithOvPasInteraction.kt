/*
 * Callbacks the card-type selection screen fires on cancel and on moving on with a chosen type.
 */
package nl.ns.feature.addcard.selector

interface AddCardScreenWithOvPasInteraction {
    fun onCancelClick()

    fun onNextStepClick(selected: SelectableCardType)
}
