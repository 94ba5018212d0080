package nl.ns.feature.mijnns.mijnns.widgets

/**
 * Implemented by a ViewHolder that reacts to being moved or swiped with an [ItemTouchHelper].
 */
interface ItemTouchHelperViewHolder {
    /**
     * Called when the [ItemTouchHelper] first registers an item as being moved or swiped. 
     * Implementations should update the item view to indicate its active state. 
     */
    fun onItemSelected()

    /**
     * Called when the [ItemTouchHelper] has completed the move or swipe, and the active item 
     * state should be cleared. 
     */
    fun onItemClear()
}
