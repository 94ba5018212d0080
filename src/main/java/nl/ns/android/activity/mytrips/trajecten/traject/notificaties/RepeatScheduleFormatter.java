/*
 * Turns a RepeatSchedule into text by filling the trajecten_meldingen_when_header string with the
 * schedule's from time, to time and a list of days. formatDays picks the list shape by day count
 * and wraps each day name in <b> tags. The last two names are joined by the
 * trajecten_meldingen_when_en string. A null schedule formats to an empty string.
 */
package nl.ns.android.activity.mytrips.trajecten.traject.notificaties;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import nl.ns.android.activity.R;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.RepeatSchedule;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.backend.Entry;
import nl.ns.android.util.ResourceProvider;
import nl.ns.commonandroid.util.formatting.Formatter;

public class RepeatScheduleFormatter implements Formatter<RepeatSchedule> {

    private static final int FIRST_DAY = 0;
    private static final int SECOND_DAY = 1;

    private final ResourceProvider resourceProvider;

    public RepeatScheduleFormatter(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    private String bold(String result) {
        return "<b>" + result + "</b>";
    }

    /**
     * The format is:
     * If size is 0: empty string
     * If size is 1: Monday
     * If size is 2: Monday and Tuesday
     * Else: Monday, Tuesday, Wednesday and Thursday
     */
    private String formatDays(RepeatSchedule repeatSchedule) {
        // The days are copied into a new list because formatMultipleDays removes its first
        // element. Day order is whatever order getRepeatDays iterates in.
        ArrayList<Entry.Day> repeatDays = new ArrayList<>(repeatSchedule.getRepeatDays());

        if (repeatDays.isEmpty()) {
            return "";
        } else if (repeatDays.size() == 1) { // monday
            return bold(resourceProvider.getString(repeatDays.get(FIRST_DAY).getDayShortResource()));
        } else if (repeatDays.size() == 2) { // monday and tuesday
            return formatForTwoDays(repeatDays);
        } else {
            return formatMultipleDays(repeatDays);
        }
    }

    @NonNull
    private String formatForTwoDays(ArrayList<Entry.Day> repeatDays) {
        return new StringBuilder(bold(resourceProvider.getString(repeatDays.get(FIRST_DAY).getDayShortResource())))
                .append(" ")
                .append(resourceProvider.getString(R.string.trajecten_meldingen_when_en))
                .append(" ")
                .append(bold(resourceProvider.getString(repeatDays.get(SECOND_DAY).getDayShortResource())))
                .toString();
    }

    /**
     * Example with Mon, Tue, Wed, Thu: the builder starts with Mon plus ", " and Mon is removed,
     * leaving Tue, Wed, Thu. The loop appends Tue and Wed, each followed by ", ", and stops at
     * Thu. The trailing ", " is deleted, then the joining word and Thu are appended, giving Mon,
     * Tue, Wed and Thu.
     */
    private String formatMultipleDays(ArrayList<Entry.Day> repeatDays) {
        StringBuilder result = new StringBuilder(bold(resourceProvider.getString(repeatDays.get(FIRST_DAY).getDayShortResource())));
        // Even if the loop appended nothing, this separator leaves a trailing ", " for the delete
        // below to remove.
        result.append(", ");
        repeatDays.remove(0);

        for(Entry.Day day : repeatDays){
            // Breaks on the first element equal to the last one, because the last day is appended
            // after the joining word instead of inside the loop.
            if(isLastDay(repeatDays, day)){
                break;
            }

            result.append(bold(resourceProvider.getString(day.getDayShortResource())));
            result.append(", ");
        }

        // remove the last ", " string from the builder
        result.delete(result.length() - 2, result.length());

        result.append(" ");
        result.append(resourceProvider.getString(R.string.trajecten_meldingen_when_en));
        result.append(" ");
        result.append(bold(resourceProvider.getString(repeatDays.get(repeatDays.size() - 1).getDayShortResource())));

        return result.toString();
    }

    private boolean isLastDay(ArrayList<Entry.Day> repeatDays, Entry.Day day) {
        // Compares with ==, which for enum constants is identity equality.
        return repeatDays.get(repeatDays.size() - 1) == day;
    }

    @Override
    public String format(RepeatSchedule toFormat) {
        if (toFormat == null) {
            return "";
        }

        // The header string takes three format arguments in this order: from time, to time, then
        // the formatted days.
        return resourceProvider.getString(R.string.trajecten_meldingen_when_header, toFormat.getFromTime(), toFormat.getToTime(), formatDays(toFormat));
    }
}
