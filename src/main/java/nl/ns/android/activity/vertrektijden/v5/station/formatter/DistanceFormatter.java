/*
 * Turns a distance in meters into a localized string. Distances below 1000 use a meters resource,
 * with an optional short variant, and larger ones use a kilometers resource.
 */
package nl.ns.android.activity.vertrektijden.v5.station.formatter;

import android.content.Context;

import nl.ns.android.util.AfstandUtil;
import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.framework.localization.content.legacy.R;

public class DistanceFormatter implements Formatter<Float> {
    private final Context context;
    /**
     * Stays false with the one-argument constructor, and only affects distances under 1000.
     */
    private boolean shortFormat;

    public DistanceFormatter(Context context) {
        this.context = context;
    }

    public DistanceFormatter(Context context, boolean shortFormat) {
        this.context = context;
        this.shortFormat = shortFormat;
    }

    @Override
    public String format(Float distance) {

        // Example: 850 uses the meters string, while 1500 takes the kilometers branch as 1.5. A
        // null distance throws on unboxing.
        if(distance < 1000) {
            if(shortFormat)
                return context.getString(R.string.stations_place_distance_m_short, AfstandUtil.afstandInMeters(distance));
            return context.getString(R.string.stations_place_distance_m, AfstandUtil.afstandInMeters(distance));
        } else {
            return context.getString(R.string.stations_place_distance_km, AfstandUtil.afstandInKilometers(distance / 1000));
        }
    }
}
