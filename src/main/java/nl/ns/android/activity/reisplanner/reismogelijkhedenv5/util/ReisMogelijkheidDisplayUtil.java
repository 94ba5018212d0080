/*
 * Decides whether a trip is drawn in the cancelled style and resolves the matching text color. A
 * trip gets the grey cancelled color when its status is CHANGE_NOT_POSSIBLE or CANCELLED, and the
 * blue color otherwise.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.util.EnumSet;

import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.core.travelplanner.domain.model.TripStatus;
import nl.ns.spaghetti.R;

public final class ReisMogelijkheidDisplayUtil {

    /**
     * Statuses that make a trip use the cancelled grey; any other status, including an unexpected
     * one, falls back to the default blue.
     */
    private static final EnumSet<TripStatus> VERVALLEN_COLOR = EnumSet.of(TripStatus.CHANGE_NOT_POSSIBLE, TripStatus.CANCELLED);

    public static boolean useVervallenColor(final Trip trip) {
        return VERVALLEN_COLOR.contains(trip.getStatus());
    }

    public static int getTextColor(final Trip trip, final Context context) {
        return ContextCompat.getColor(context, useVervallenColor(trip) ? R.color.ns_cancelled_grey : R.color.ns_new_blue);
    }

}
