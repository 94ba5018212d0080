/*
 * Immutable carrier for a ReisVraag to plan again, fixed in the constructor and read through
 * getReisVraag().
 */
package nl.ns.android.activity.mytrips.trajecten.traject.events;

import nl.ns.commonandroid.reisplanner.ReisVraag;

public final class ReplanEvent {
    private final ReisVraag reisVraag;

    public ReplanEvent(ReisVraag reisVraag) {
        this.reisVraag = reisVraag;
    }

    public ReisVraag getReisVraag() {
        return reisVraag;
    }
}
