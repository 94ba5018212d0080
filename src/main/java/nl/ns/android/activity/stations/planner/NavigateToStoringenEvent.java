/*
 * Immutable event that wraps a StoringSelectedEvent and hands it back unchanged through
 * getTargetEvent.
 */
package nl.ns.android.activity.stations.planner;

import nl.ns.android.activity.storingen.gepland.StoringSelectedEvent;

public final class NavigateToStoringenEvent {
    private final StoringSelectedEvent targetEvent;

    public NavigateToStoringenEvent(StoringSelectedEvent targetEvent) {
        this.targetEvent = targetEvent;
    }

    public StoringSelectedEvent getTargetEvent() {
        return targetEvent;
    }
}
