/*
 * Reports item heights: getItemHeight returns 0 for every item, and the fallback delegates to it,
 * so it also returns 0.
 */
package nl.ns.feature.mijnns.transactions.ui;

public abstract class ItemHeights {

    public static int getItemHeight(BetterRecyclerView.Item item) {
        return 0;
    }

    public static int getItemHeightFallback(BetterRecyclerView.Item item) {
        return getItemHeight(item);
    }
}
