/*
 * Immutable carrier for a Traject plus an x and y position; all three values are fixed in the
 * constructor and only read back through getters.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.events;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;

public class OpenSettingsEvent {
    private final int xPos;
    private final int yPos;
    private final Traject traject;

    public OpenSettingsEvent(int xPos, int yPos, Traject traject) {
        this.xPos = xPos;
        this.yPos = yPos;
        this.traject = traject;
    }

    public Traject getTraject() {
        return traject;
    }

    public int getxPos() {
        return xPos;
    }

    public int getyPos() {
        return yPos;
    }
}
