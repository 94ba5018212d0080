package nl.ns.component.widgets.configuration;

/**
 * Exception which is thrown when the maximum number of widgets is reached.
 */
public class MaximumWidgetsReachedException extends Exception {

    /**
     * Checked, so callers adding widgets must handle the limit explicitly.
     */
    public MaximumWidgetsReachedException(final String message) {
        super(message);
    }

}
