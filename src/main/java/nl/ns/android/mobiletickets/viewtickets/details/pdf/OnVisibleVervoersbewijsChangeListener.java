/*
 * A Java interface with one method, so Kotlin callers can pass a lambda.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf;

/**
 * Told which travel document of a ticket is shown when the user pages to it.
 */
public interface OnVisibleVervoersbewijsChangeListener {
    void onChanged(int position);
}
