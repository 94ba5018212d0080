/*
 * Event value that bundles a list of travel options, the travel question they answer, and a
 * selected position in that list.
 */
package nl.ns.android.activity.stations.planner;

import java.util.ArrayList;
import java.util.List;

import nl.ns.commonandroid.reisplanner.ReisMogelijkheid;
import nl.ns.commonandroid.reisplanner.ReisVraag;

public class NavigateToReisAdviesEvent {

    private final List<ReisMogelijkheid> reisMogelijkheden;
    private final ReisVraag reisVraag;
    private final int position;

    public NavigateToReisAdviesEvent(List<ReisMogelijkheid> reisMogelijkheden, ReisVraag reisVraag, int position) {
        this.reisMogelijkheden = reisMogelijkheden;
        this.reisVraag = reisVraag;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Each call builds a new ArrayList from the stored list, so changes made by the caller do not
     * reach the event.
     */
    public ArrayList<ReisMogelijkheid> getReisMogelijkheden() {
        return new ArrayList<>(reisMogelijkheden);
    }

    public ReisVraag getReisVraag() {
        return reisVraag;
    }
}
