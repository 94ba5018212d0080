/*
 * Checked exception thrown when saving a widget would go over its type's allowed count.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.dynamic;

public class MaximumWidgetsReachedException extends Exception {
    private static final long serialVersionUID = 6464430288343162238L;

    public MaximumWidgetsReachedException(final String message) {
        super(message);
    }
}
