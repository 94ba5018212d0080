/*
 * A single departure row in the lines list. It inflates its own layout into itself, sets fixed
 * side padding and a full-width height from a shared dimension, and update fills it from one
 * departure. In countdown mode it shows the minutes to departure, a delay indicator and a line of
 * later departures; in time-only mode it shows the clock time and hides both.
 */
package nl.ns.feature.departures.stop.linesview;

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
import nl.ns.feature.departures.stop.databinding.BtmDepartureLineRowViewBinding;
import nl.ns.lib.departures.domain.btm.BtmDepartureTime;

public final class BtmDepartureLineRowView extends RelativeLayout {

  private final BtmDepartureLineRowViewBinding binding;

  public BtmDepartureLineRowView(Context context) {
    this(context, null);
  }

  public BtmDepartureLineRowView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    binding = BtmDepartureLineRowViewBinding.inflate(LayoutInflater.from(context), this);
    setPadding(DensityExtensionsKt.getDp(13), 0, DensityExtensionsKt.getDp(8), 0);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.favorite_stopcard_row_height)));
  }

  /**
   * currentTime is the reference for every countdown in the row, so rows bound with the same value
   * agree with each other.
   */
  public void update(BtmDepartureTime time, ZonedDateTime currentTime, boolean showTimeOnly) {
    binding.longName.setText(time.getHeadsign());
    binding.secondaryTimes.setVisibility(showTimeOnly ? GONE : VISIBLE);
    if (!showTimeOnly) {
      binding.departure.setDuration(time.getTimeTillDepartureInMinutes(currentTime));
      String text = buildSecondaryTimesText(time.getSecondaryDepartureTimes(), currentTime);
      binding.secondaryTimes.setText(text);
      binding.indicator.setVisibility(VISIBLE);
      binding.indicator.update(time.getDepartureDelay());
    } else {
      // Time-only mode formats getActualOrPlannedDeparture as 24-hour hours and minutes, such as
      // 09:05.
      DateTimeFormatter formatter = DateTimeFormatter.ofPattern("HH:mm");
      String plannedDepartureTime = time.getActualOrPlannedDeparture().format(formatter);
      binding.departure.setText(plannedDepartureTime);
      binding.indicator.setVisibility(GONE);
    }
  }

  /**
   * Each gap from currentTime is truncated to whole minutes before formatting, so 90 seconds gives
   * 1. If the formatter returns 3 min, 8 min and 15 min, the result is "3, 8, 15 min". A null or
   * empty list gives an empty string.
   */
  private String buildSecondaryTimesText(@Nullable List<BtmDepartureTime> secondaryDepartureTimes, ZonedDateTime currentTime) {
    StringBuilder builder = new StringBuilder();
    if (secondaryDepartureTimes != null) {
      for (int i = 0; i < secondaryDepartureTimes.size(); i++) {
        BtmDepartureTime btmDepartureTime = secondaryDepartureTimes.get(i);
        Duration duration = Duration.between(currentTime, btmDepartureTime.getActualOrPlannedDeparture());
        int timeToTrainInMin = (int) duration.toMinutes();
        String formattedDuration = FormattedDuration.getFormattedDuration(getContext(), timeToTrainInMin, FormattedDuration.Type.MinutesOnly).getText();
        if (isLastItem(secondaryDepartureTimes, i)) {
          builder.append(formattedDuration);
        } else {
          // Only the last entry keeps the " min" unit; earlier ones are comma-separated numbers
          int indexOfMinFix = formattedDuration.indexOf(" min");
          if (indexOfMinFix != -1) {
            builder.append(formattedDuration.substring(0, indexOfMinFix));
            builder.append(", ");
          } else {
            // When the formatted text has no " min", the whole value is kept and still followed by
            // a separator.
            builder.append(formattedDuration);
            builder.append(", ");
          }
        }
      }
    }
    return builder.toString();
  }

  /**
   * Compares against the last index, so in a one-element list the only entry keeps its unit.
   */
  private boolean isLastItem(List<BtmDepartureTime> secondaryDepartureTimes, int index) {
    return index == secondaryDepartureTimes.size() - 1;
  }
}
