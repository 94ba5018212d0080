package nl.ns.commonandroid.customviews.dialog.list;

/**
 * Listener for the SimpleListDialogFragment
 *
 * @param <T>
 */
public interface OnListItemClickListener<T> {
    /**
     * Called when a item is clicked in the fragment.
     *
     * @param listItem
     */
    void onListItemClicked(ListItem<T> listItem, int type);
}
