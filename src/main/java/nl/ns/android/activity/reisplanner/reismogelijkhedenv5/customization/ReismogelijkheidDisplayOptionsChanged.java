package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization;

/**
 * Carries no data. Its type alone signals that the display options changed.
 */
public final class ReismogelijkheidDisplayOptionsChanged {

    /**
     * Marker class to notify that reismogelijkheden display options have been changed.
     */
    public ReismogelijkheidDisplayOptionsChanged() {}
}
