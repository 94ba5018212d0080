package nl.ns.android.activity.mijnns.cards

/**
 * Interaction with [FavoriteOvChipCardSelectorScreen].
 */
interface FavoriteOvChipCardSelectorInteraction {

    /**
     * Called when a card is selected.
     */
    fun onCardSelected(card: FavoriteOvChipCardSelectorViewModel.Card)

    /**
     * Called when the selection is done.
     */
    fun onDoneSelected()
}
