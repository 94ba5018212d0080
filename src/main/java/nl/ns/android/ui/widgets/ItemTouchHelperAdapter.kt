package nl.ns.android.ui.widgets

/**
 * Interface to notify a RecyclerView adapter of relevant callbacks from [ItemTouchHelper].
 */
interface ItemTouchHelperAdapter {
    /**
     * Called when an item has been dragged far enough to trigger a move. This is called every time
     * an item is shifted, and **not** at the end of a "drop" event.
     * <br></br>
     * Implementations should call [RecyclerView.Adapter.notifyItemMoved] **after**
     * adjusting the underlying data to reflect this move.
     * @param fromPosition The start position of the moved item.
     * @param toPosition   Then resolved position of the moved item.
     * @return `true` if the item was moved to the new adapter position.
     *
     * @see RecyclerView.ViewHolder.getLayoutPosition
     * @see RecyclerView.ViewHolder.getAbsoluteAdapterPosition
     */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    /**
     * Called when an item has been dismissed by a swipe.
     * <br></br>
     * Implementations should call [RecyclerView.Adapter.notifyItemRemoved] after
     * adjusting the underlying data to reflect this removal.
     * @param position The position of the item dismissed.
     *
     * @see RecyclerView.ViewHolder.getLayoutPosition
     * @see RecyclerView.ViewHolder.getAbsoluteAdapterPosition
     */
    fun onItemDismiss(position: Int)
}
