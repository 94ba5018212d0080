/*
 * Circle indicator that recolors itself from a trip's first departure delay and disruption state,
 * using the shared departure-times color rules.
 */
package nl.ns.android.commonandroid;

import android.content.Context;
import android.util.AttributeSet;

import java.time.Duration;

import nl.ns.android.activity.publictransport.common.DepartureTimesColorHelper;
import nl.ns.core.travelplanner.domain.model.Trip;

public final class ReisMogelijkheidDisruptionIndicator extends CircleView {

    public ReisMogelijkheidDisruptionIndicator(Context context) {
        super(context);
    }

    public ReisMogelijkheidDisruptionIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(Trip trip) {
        // Delay is taken from the first leg's origin in whole minutes; cancelled legs count as
        // disturbed for coloring.
        Duration delay = Duration.ofMinutes(trip.getFirstLeg().getOrigin().getDelayInMinutes());
        boolean hasDisturbedLeg = trip.getHasCancelledLegs() || trip.getHasDisturbedLeg();
        setCircleColor(DepartureTimesColorHelper.getColor(getContext(), delay, hasDisturbedLeg));
    }
}
