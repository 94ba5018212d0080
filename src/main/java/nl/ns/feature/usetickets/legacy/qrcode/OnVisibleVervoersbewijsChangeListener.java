package nl.ns.feature.usetickets.legacy.qrcode;

/**
 * Told which travel document of a ticket is shown when the user pages to it.
 */
public interface OnVisibleVervoersbewijsChangeListener {
    void onChanged(int position);
}
