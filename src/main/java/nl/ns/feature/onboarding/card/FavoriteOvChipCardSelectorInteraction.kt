/*
 * Callbacks for choosing a card and confirming the choice.
 */
package nl.ns.feature.onboarding.card

interface FavoriteOvChipCardSelectorInteraction {
    fun onCardSelected(card: FavoriteOvChipCardSelectorViewModel.Card)
    fun onDoneSelected()
}
