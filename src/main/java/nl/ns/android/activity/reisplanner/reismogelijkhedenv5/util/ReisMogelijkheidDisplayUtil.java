package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.util;

import java.util.EnumSet;

import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.core.travelplanner.domain.model.TripStatus;

public final class ReisMogelijkheidDisplayUtil {

    /**
     * Trips in these statuses are drawn in the cancelled colour.
     */
    private static final EnumSet<TripStatus> VERVALLEN_COLOR = EnumSet.of(TripStatus.CHANGE_NOT_POSSIBLE, TripStatus.CANCELLED);

    public static boolean useVervallenColor(final Trip trip) {
        return VERVALLEN_COLOR.contains(trip.getStatus());
    }

}
