/*
 * Shows one departure row: the headsign, the next departure and, in relative mode, a comma-joined
 * list of later departures with a delay indicator; in absolute mode it shows only the clock time.
 * BtmDepartureLinesAdapter creates these rows and calls update() on every bind, passing one shared
 * "now" so every row measures minutes from the same instant. After construction, update() is the
 * only public entry point; getSecondaryTimes and lastItem serve the relative mode.
 */
package nl.ns.android.activity.publictransport.vertrektijden.linesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import java.time.Duration;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.List;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.planner.formatter.FormattedDuration;
import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.spaghetti.databinding.BtmDepartureLineRowViewBinding;

public final class BtmDepartureLineRowView extends RelativeLayout {

    private final BtmDepartureLineRowViewBinding binding;

    public BtmDepartureLineRowView(Context context) {
        this(context, null);
    }

    public BtmDepartureLineRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as parent attaches the layout's views directly under this
        // RelativeLayout.
        binding = BtmDepartureLineRowViewBinding.inflate(LayoutInflater.from(context), this);
        // Horizontal padding only, 13dp on the left and 8dp on the right; getDp converts dp to
        // pixels.
        setPadding(DensityExtensionsKt.getDp(13), 0, DensityExtensionsKt.getDp(8), 0);
        // The row fills the parent's width and takes a fixed height from a dimension resource, so
        // every row has the same height whatever its text.
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_row_height)
        ));
    }

    /**
     * Turns each secondary departure into whole minutes from now, formatted as minutes only. All
     * but the last have the text from " min" onward cut off and get ", " appended, so the unit
     * appears once at the end: if the formatter gave "3 min" and "12 min", the result is "3, 12
     * min". An empty list yields an empty string.
     */
    private String getSecondaryTimes(List<BtmDepartureTime> departureTimes, ZonedDateTime now) {
        StringBuilder timesString = new StringBuilder();
        for (int i = 0; i < departureTimes.size(); i++) {
            BtmDepartureTime departureTime = departureTimes.get(i);
            // toMinutes truncates, so a departure 90 seconds away counts as 1 minute; a departure
            // already past gives a negative value.
            long minutesFromNow = Duration.between(now, departureTime.getActualOrPlannedDeparture()).toMinutes();
            String formattedDuration = FormattedDuration.getFormattedDuration(getContext(), (int) minutesFromNow, FormattedDuration.Type.MinutesOnly).getText();
            if (lastItem(departureTimes, i)) {
                timesString.append(formattedDuration);
            } else {
                int subEnd = formattedDuration.indexOf(" min");
                // A text without " min" is kept whole and still gets the separator.
                if (subEnd != -1) {
                    timesString.append(formattedDuration, 0, subEnd);
                    timesString.append(", ");
                } else {
                    timesString.append(formattedDuration);
                    timesString.append(", ");
                }
            }
        }
        return timesString.toString();
    }

    private boolean lastItem(List<BtmDepartureTime> list, int index) {
        return index == list.size() - 1;
    }

    public void update(BtmDepartureTime departureTime, ZonedDateTime now, boolean showAbsoluteTimes) {
        binding.longName.setText(departureTime.getHeadsign());
        // Both branches set the visibility of the views they touch because the adapter recycles
        // rows, and a row may have been shown in the other mode before.
        binding.secondaryTimes.setVisibility(showAbsoluteTimes ? GONE : VISIBLE);
        if (!showAbsoluteTimes) {
            binding.departure.setDuration(departureTime.getTimeTillDepartureInMinutes(now));
            binding.secondaryTimes.setText(getSecondaryTimes(departureTime.getSecondaryDepartureTimes(), now));
            binding.indicator.setVisibility(VISIBLE);
            binding.indicator.update(departureTime.getDepartureDelay());
        } else {
            // Absolute mode formats getActualOrPlannedDeparture as 24-hour HH:mm; secondary times
            // and the delay indicator stay hidden.
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
            binding.departure.setText(departureTime.getActualOrPlannedDeparture().format(formatter));
            binding.indicator.setVisibility(GONE);
        }
    }
}
