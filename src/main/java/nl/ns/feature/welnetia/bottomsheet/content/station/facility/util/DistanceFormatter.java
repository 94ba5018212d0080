/*
 * Turns a distance in meters into localized display text: below 1000 it prints whole meters
 * through a long or short string resource, otherwise kilometers with one decimal. format picks the
 * branch and leaves number rendering to formatMeters or formatKilometers, which use a
 * default-locale NumberFormat.
 */
package nl.ns.feature.welnetia.bottomsheet.content.station.facility.util;

import android.content.Context;

import java.text.NumberFormat;

import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.framework.localization.content.legacy.R;

public class DistanceFormatter implements Formatter<Float> {

    private final Context context;
    /**
     * Only the meter branch reads this; kilometers always use the same resource.
     */
    private boolean shortFormat = false;

    public DistanceFormatter(Context context) {
        this.context = context;
    }

    public DistanceFormatter(Context context, boolean shortFormat) {
        this.context = context;
        this.shortFormat = shortFormat;
    }

    String formatKilometers(Float kilometers) {
        // Minimum and maximum fraction digits are both 1, so 2.0 prints as "2.0" and 1.25 rounds
        // to 1.2 under NumberFormat's default half-even rounding, with the locale's decimal
        // separator.
        NumberFormat format = NumberFormat.getInstance();
        format.setMaximumFractionDigits(1);
        format.setMinimumFractionDigits(1);
        return format.format(kilometers);
    }

    String formatMeters(Float meters) {
        NumberFormat format = NumberFormat.getInstance();
        // Zero fraction digits rounds to a whole number, so 342.7 becomes 343.
        format.setMaximumFractionDigits(0);
        return format.format(meters);
    }

    @Override
    public String format(Float data) {

        // Unboxes the Float, so a null argument throws NullPointerException. For 1500 this test
        // fails, and the value is divided to 1.5 and shown as kilometers.
        if (data < 1000) {
            return shortFormat ? context.getString(R.string.stations_place_distance_m_short, formatMeters(data)) : context.getString(R.string.stations_place_distance_m, formatMeters(data));
        } else {
            return context.getString(R.string.stations_place_distance_km, formatKilometers(data / 1000));
        }
    }
}
