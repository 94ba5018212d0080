/*
 * Item view actions: clear leaves the view unchanged, and refresh only calls clear.
 */
package nl.ns.feature.mijnns.transactions.ui;

public abstract class ItemViewActions {

    public static void clear(BetterRecyclerView.ItemView itemView) {
    }

    public static void refresh(BetterRecyclerView.ItemView itemView) {
        clear(itemView);
    }
}
