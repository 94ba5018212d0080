/*
 * Turns a taxi trip price response into display text for its pickup time. The text is either a
 * fixed "as soon as possible" string or the response's date-time formatted with a pattern plus
 * month, weekday and AM/PM names taken from string resources.
 */
package nl.ns.android.activity.zakelijk.taxiboeken.formatter;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.lib.authentication.data.network.response.auth.TaxiTripPriceResponse;

public class DateTimeFormatter implements Formatter<TaxiTripPriceResponse> {
    private final Context context;

    public DateTimeFormatter(Context context) {
        this.context = context;
    }

    @Override
    public String format(TaxiTripPriceResponse taxiTripPriceResponse) {
        // An immediate trip returns early, so the name lists below are never loaded for it.
        if(taxiTripPriceResponse.getAsSoonAsPossible()) {
            return context.getString(R.string.zakelijk_taxi_soon);
        }
        // The three name lists are read from resources on every call and handed, with the pattern,
        // to the date-time's own format method.
        List<String> months = Arrays.asList(context.getResources().getStringArray(nl.ns.commonandroid.R.array.months));
        List<String> weekdays = Arrays.asList(context.getResources().getStringArray(nl.ns.commonandroid.R.array.weekDays));
        List<String> amPm = Arrays.asList(context.getResources().getStringArray(nl.ns.commonandroid.R.array.am_pm));

        return taxiTripPriceResponse.getDateTime().format(context.getString(R.string.zakelijk_taxi_time_format), months, weekdays, amPm);
    }
}
