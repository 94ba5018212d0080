/*
 * Immutable event that carries a single Traject, stored as given and exposed through a getter.
 */
package nl.ns.android.activity.mytrips.trajecten.traject;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;

public final class SetupNotificationsEvent {
    private final Traject traject;

    public SetupNotificationsEvent(final Traject traject) {
        this.traject = traject;
    }

    public Traject getTraject() {
        return traject;
    }
}
