/*
 * Immutable carrier for the Traject to delete, set once in the constructor and read through its
 * getter.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.events;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;

public class DeleteTrajectEvent {
    private final Traject traject;

    public DeleteTrajectEvent(Traject traject) {
        this.traject = traject;
    }

    public Traject getTraject() {
        return traject;
    }
}
