/*
 * Renders one departure row with its line number and headsign, plus either a countdown with later
 * departures and a delay indicator, or, on a favorite card, only a clock time. update chooses
 * between the two modes from isFavoriteCard. In the countdown mode getSecondaryTimes walks the
 * later departures and appendSecondaryTimeText turns each one into a minute text, all joined into
 * one string. setArrowVisible changes the arrow width and padding separately from update.
 */
package nl.ns.android.activity.publictransport.vertrektijden.timesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hirondelle.date4j.DateTime;

import java.util.List;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.planner.formatter.FormattedDuration;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.spaghetti.databinding.RouteRowViewBinding;

public final class BtmDepartureTimeRowView extends RelativeLayout {

    /**
     * Inflated in a field initializer, which runs after the RelativeLayout constructor and before
     * the body of the two-argument constructor, so the child views already exist when padding and
     * layout params are set.
     */
    private final RouteRowViewBinding binding = RouteRowViewBinding.inflate(LayoutInflater.from(getContext()), this);


    public BtmDepartureTimeRowView(@NonNull Context context) {
        this(context, (AttributeSet) null);
    }

    public BtmDepartureTimeRowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 13dp of start padding and 8dp of end padding; setArrowVisible(true) reapplies these same
        // values.
        setPadding(DensityExtensionsKt.getDp(13), 0, DensityExtensionsKt.getDp(8), 0);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_row_height)));
    }

    /**
     * Departures with neither an actual nor a planned time are skipped, but each kept one is
     * passed its index in the full list, and that index decides whether it counts as the last
     * entry.
     */
    private String getSecondaryTimes(List<DepartureTime> secondaryDepartureTimes, DateTime now) {
        StringBuilder secondaryTimes = new StringBuilder();

        for (int i = 0; i < secondaryDepartureTimes.size(); i++) {
            DepartureTime departureTime = secondaryDepartureTimes.get(i);
            if(departureTime.getActualOrPlanned().isPresent()){
                appendSecondaryTimeText(now, secondaryDepartureTimes, i, secondaryTimes, departureTime.getActualOrPlanned().get());
            }
        }

        return secondaryTimes.toString();
    }

    private void appendSecondaryTimeText(DateTime now, List<DepartureTime> secondaryDepartureTimes, int i, StringBuilder stringBuilder, DateTime departureTime) {
        // Integer division truncates, so a departure 179 seconds away gives 2 minutes.
        int minutesAWay = (int) (now.numSecondsFrom(departureTime) / 60);

        String departureTimeText = FormattedDuration.getFormattedDuration(getContext(), minutesAWay, FormattedDuration.Type.MinutesOnly).getText();

        // Only the last entry keeps the unit; earlier ones are cut before " min" and followed by a
        // comma, so the texts "3 min", "8 min" and "15 min" join to "3, 8, 15 min".
        if (lastItem(secondaryDepartureTimes, i)) {
            stringBuilder.append(departureTimeText);
        } else {
            stringBuilder.append(departureTimeText, 0, departureTimeText.indexOf(" min"));
            stringBuilder.append(", ");
        }
    }

    private boolean lastItem(List<DepartureTime> secondaryDepartureTimes, int i) {
        return i == secondaryDepartureTimes.size() - 1;
    }

    public void setArrowVisible(boolean visible) {
        ViewGroup.LayoutParams layoutParams = binding.arrow.getLayoutParams();
        // A width of 0 collapses the arrow rather than changing its visibility.
        layoutParams.width = visible ? DensityExtensionsKt.getDp(13) : 0;
        binding.arrow.setLayoutParams(layoutParams);

        // Padding is only restored when the arrow is shown; hiding it leaves the row's current
        // padding as it is.
        if (visible) {
            setPadding(DensityExtensionsKt.getDp(13), 0, DensityExtensionsKt.getDp(8), 0);
        }
    }

    public void update(final DepartureTime departureTime, final DateTime currentTimeFormatted, boolean isFavoriteCard) {
        binding.lineNumber.setText(departureTime.getRouteShortName());
        binding.longName.setText(departureTime.getHeadsign());

        // Favorite cards hide the later times and the indicator, and show a clock time instead of
        // a countdown.
        binding.secondaryTimes.setVisibility(isFavoriteCard ? GONE : VISIBLE);

        if (!isFavoriteCard) {
            // The countdown and the later times are both measured against the same
            // currentTimeFormatted value, so they stay consistent with each other.
            binding.departure.setDuration(departureTime.getTimeTillDepartureInMinutes(currentTimeFormatted));
            binding.secondaryTimes.setText(getSecondaryTimes(departureTime.getSecondaryDepartureTimes(), currentTimeFormatted));
            binding.indicator.setVisibility(VISIBLE);
            binding.indicator.update(departureTime);
        } else {
            // Without an actual or planned time, the departure text is left as it was.
            if (departureTime.getActualOrPlanned().isPresent()) {
                binding.departure.setText(departureTime.getActualOrPlanned().get().format("hh:mm"));
            }
            binding.indicator.setVisibility(GONE);
        }
    }
}
