/*
 * Shows departures grouped by line for one or more stops. update filters the stop data by
 * direction, reports the remaining stops to a listener, and optionally passes the departures
 * through removePastDepartureTimes. It then flattens and groups them with aggregateByLines into
 * the mixed list the adapter shows. The header gets the direction only when the unfiltered data
 * has at least one stop. The adapter starts in countdown mode and takes its mode from each update.
 */
package nl.ns.feature.departures.stop.linesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.ZonedDateTime;

import java.util.List;

import nl.ns.component.common.util.Constants;
import nl.ns.feature.departures.stop.common.BtmStopHeaderView;
import nl.ns.feature.departures.stop.common.OnSelectedStopChangedListener;
import nl.ns.feature.departures.stop.databinding.BtmDepartureLinesViewBinding;
import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeType;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimesAggregator;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimesLineAggregator;
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop;
import nl.ns.lib.departures.domain.btm.DepartureTimesForStopMapper;

public final class BtmDepartureLinesView extends RelativeLayout {
  private final BtmDepartureLinesViewBinding binding;
  private final BtmDepartureLinesAdapter adapter;

  @Nullable
  private OnSelectedStopChangedListener stopChangedListener;

  public BtmDepartureLinesView(Context context) {
    this(context, null);
  }

  public BtmDepartureLinesView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    binding = BtmDepartureLinesViewBinding.inflate(LayoutInflater.from(context), this);
    binding.lines.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
    // Starts in countdown mode with an empty list until the first update.
    adapter = new BtmDepartureLinesAdapter(false);
    binding.lines.setAdapter(adapter);
  }

  public BtmStopHeaderView getHeader() {
    return binding.header;
  }

  public void setInteraction(@Nullable BtmDepartureLinesInteraction interaction) {
    binding.header.setInteraction(interaction);
    adapter.setInteraction(interaction);
  }

  public void setOnSelectedStopChangedListener(@Nullable OnSelectedStopChangedListener onSelectedStopChangedListener) {
    stopChangedListener = onSelectedStopChangedListener;
  }

  public View getScrollView() {
    return binding.lines;
  }

  /**
   * Replaces all list padding with bottom padding only, so any left, top or right padding set
   * earlier is cleared.
   */
  public void setExtraPaddingHeight(int paddingBottom) {
    binding.lines.setPadding(0, 0, 0, paddingBottom);
  }

  public void update(@NonNull List<DepartureTimesForBtmStop> departureTimes, @Nullable BtmDepartureTimeDirection direction, boolean showTimeOnly, boolean purgePastDepartures) {
    updateAdapter(departureTimes, direction, showTimeOnly, purgePastDepartures);
    // The stop check uses the unfiltered input, so the header can still update when the chosen
    // direction leaves nothing to list.
    if (!DepartureTimesForStopMapper.getAllStops(departureTimes).isEmpty()) {
      binding.header.update(direction);
    }
  }

  private void updateAdapter(
          @NonNull List<DepartureTimesForBtmStop> departureTimes,
          @Nullable BtmDepartureTimeDirection direction,
          boolean showTimeOnly,
          boolean purgePastDepartures) {

    // Direction filtering runs first, so the listener and the list both see only what it leaves.
    List<DepartureTimesForBtmStop> filteredTimes = BtmDepartureTimesAggregator.getDepartureTimes(departureTimes, direction);

    if (this.stopChangedListener != null) {
      // The listener hears of the filtered stops before the adapter redraws.
      this.stopChangedListener.onSelectedStopsChanged(DepartureTimesForStopMapper.getAllStops(filteredTimes));
    }

    List<BtmDepartureTimeType> times = aggregateLines(purgePastDepartures, filteredTimes);
    this.adapter.update(times, showTimeOnly);
  }


  private List<BtmDepartureTimeType> aggregateLines(boolean purgeDeparted, List<DepartureTimesForBtmStop> filteredTime) {
    if (purgeDeparted) {
      // Purging takes its own clock reading, separate from the reference time the adapter records,
      // and passes the constant 5 along.
      ZonedDateTime currentTime = ZonedDateTime.now(Constants.DEFAULT_ZONE_ID);
      List<BtmDepartureTime> flattend = DepartureTimesForStopMapper.flatten(filteredTime);
      List<BtmDepartureTime> filteredTimes = BtmDepartureTimesAggregator.removePastDepartureTimes(flattend, currentTime, 5);
      return BtmDepartureTimesLineAggregator.aggregateByLines(filteredTimes);
    }
    // Without purging, every flattened departure is grouped, however old it is.
    List<BtmDepartureTime> flattened = DepartureTimesForStopMapper.flatten(filteredTime);
    return BtmDepartureTimesLineAggregator.aggregateByLines(flattened);
  }
}
