/*
 * EventBus message carrying the text identifier of a train the user selected.
 */
package nl.ns.android.activity.trainradar;

public class TrainSelectedEvent {

    private final String trein;

    public TrainSelectedEvent(String trein) {
        this.trein = trein;
    }

    public String getTrein() {
        return trein;
    }

}
