package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.common;

/**
 * Implement this interface to respond to a close click
 */
public interface OnCloseClickListener {

    /**
     * Called when the close control is clicked.
     */
    void onCloseClicked();
}
