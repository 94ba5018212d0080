/*
 * Formats opening hours as "start - end" and adds the name of the following weekday in parentheses
 * when the hours are flagged as closing on the next day.
 */
package nl.ns.android.activity.stations.openingstijden;

import android.content.Context;

import nl.ns.component.common.util.formatting.Formatter;
import nl.ns.lib.places.model.OpeningHours;

public final class OpeningHoursFormatter implements Formatter<OpeningHours> {

    /**
     * Removes the colons so that times compare as integers, for example "08:30" gives 830; text
     * that cannot be parsed gives 0.
     */
    private static int openingsTijdToInt(final String tijd) {
        final String getalString = tijd.replace(":", "");
        try {
            return Integer.parseInt(getalString);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int getNextDay(final int dayOfWeek) {
        // Wraps 7 to 1; any other number just increases by one, for example 3 gives 4.
        return dayOfWeek == 7 ? 1 : dayOfWeek + 1;
    }

    private final Context context;

    public OpeningHoursFormatter(final Context context) {
        this.context = context;
    }

    @Override
    public String format(final OpeningHours data) {
        final int formattedStartTime = openingsTijdToInt(data.getStartTime());
        final int formattedEndTime = openingsTijdToInt(data.getEndTime());
        // The day name is added only when the closing time is not "24:00" and start is less than
        // end. Example: "00:30"-"02:00" on day 7 gives 30 < 200, so the output is "00:30 - 02:00"
        // plus the text for day 1. "22:00"-"02:00" gives 2200 < 200, which is false, so no day
        // name is added.
        if (data.isClosedNextDay() && !"24:00".equals(data.getEndTime()) && formattedStartTime < formattedEndTime) {
            String openingsTijdString = data.getStartTime() + " - " + data.getEndTime();
            String textOfNextDay = WeekDayNumberToText.getText(context, getNextDay(data.getDayOfWeek()));
            return new StringBuilder(openingsTijdString).append(" (").append(textOfNextDay).append(")").toString();
        } else {
            return data.getStartTime() + " - " + data.getEndTime() ;
        }
    }
}
