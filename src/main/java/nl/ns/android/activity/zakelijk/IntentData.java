/*
 * Groups shared string key constants for a selected card, a selected transaction, from and to
 * locations and a price; the class cannot be instantiated.
 */
package nl.ns.android.activity.zakelijk;

public final class IntentData {

    private IntentData() { //private constructor to prevent instantiation
    }

    public static final String SELECTED_CARD = "selectedCard";
    public static final String SELECTED_TRANSACTION = "selectedTransaction";
    public static final String FROM_LOCATION = "fromLocation";
    public static final String TO_LOCATION = "toLocation";
    public static final String PRICE = "price";
}
