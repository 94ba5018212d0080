/*
 * Immutable event pairing a selected trip with its MivaTec travel advice; either may be null, so
 * each getter's result must be checked.
 */
package nl.ns.android.activity.mytrips.itineraries.traject;

import androidx.annotation.Nullable;

import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.lib.mivatec.domain.model.MivaTec;

public final class TrajectSelectedEvent {
    @Nullable
    private final Trip trip;
    @Nullable
    private final MivaTec reisAdvies;

    public TrajectSelectedEvent(@Nullable final Trip trip, @Nullable final MivaTec mivaTec) {
        this.trip = trip;
        this.reisAdvies = mivaTec;
    }

    @Nullable
    public MivaTec getReisAdvies() {
        return reisAdvies;
    }

    @Nullable
    public Trip getTrip() {
        return trip;
    }
}
