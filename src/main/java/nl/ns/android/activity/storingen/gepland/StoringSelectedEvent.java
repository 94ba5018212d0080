/*
 * Immutable EventBus payload holding the tapped Verstoring; OnWerkzaamheidClickListener posts it
 * sticky before opening the detail screen.
 */
package nl.ns.android.activity.storingen.gepland;

import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.Verstoring;

public final class StoringSelectedEvent {

    private final Verstoring storing;

    public StoringSelectedEvent(Verstoring storing) {
        this.storing = storing;
    }

    public Verstoring getVerstoring() {
        return storing;
    }

}
