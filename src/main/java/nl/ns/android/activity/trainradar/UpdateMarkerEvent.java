/*
 * Event carrying a nullable Integer index, which it only stores and returns.
 */
package nl.ns.android.activity.trainradar;

public class UpdateMarkerEvent {
    private final Integer index;

    public UpdateMarkerEvent(final Integer index) {
        this.index = index;
    }

    public Integer getIndex() {
        return index;
    }

}
