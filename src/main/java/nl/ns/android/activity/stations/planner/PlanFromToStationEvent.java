/*
 * Event carrying an origin and a destination location, either of which may be null. The getters
 * wrap each in an Optional, so handlers check for presence instead of null.
 */
package nl.ns.android.activity.stations.planner;

import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.util.Optional;

public class PlanFromToStationEvent {

    private final Locatie van;
    private final Locatie naar;

    public PlanFromToStationEvent(Locatie van, Locatie naar) {
        this.van = van;
        this.naar = naar;
    }

    public Optional<Locatie> getNaar() {
        return Optional.fromNullable(naar);
    }

    public Optional<Locatie> getVan() {
        return Optional.fromNullable(van);
    }
}
