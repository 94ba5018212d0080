/*
 * Event carrying a selected journey part, fixed at construction and read through its getter.
 */
package nl.ns.android.activity.reisplanner;

import nl.ns.commonandroid.reisplanner.ReisDeel;

public class ReisdeelSelectedEvent {

    private final ReisDeel reisdeel;

    public ReisdeelSelectedEvent(ReisDeel reisdeel) {
        this.reisdeel = reisdeel;
    }

    public ReisDeel getReisdeel() {
        return reisdeel;
    }
}
