/*
 * Lines tab that wraps a BtmDepartureLinesView and a loader. It exposes the loading states and an
 * update that maps the chosen time mode to header text and list options. For a selected time or
 * the last departures, it shows the date or a label and lists clock times with past departures
 * purged. For departing now, it shows countdowns and purges nothing.
 */
package nl.ns.feature.departures.stop.linesview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.time.ZonedDateTime;

import java.util.List;

import nl.ns.feature.departures.stop.BtmStopDetailsInteraction;
import nl.ns.feature.departures.stop.R;
import nl.ns.feature.departures.stop.common.BtmTabView;
import nl.ns.feature.departures.stop.databinding.BtmDepartureLinesTabViewBinding;
import nl.ns.feature.departures.stop.timesview.TimeSelectorType;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection;
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop;

public final class BtmDepartureLinesTabView extends RelativeLayout implements BtmTabView {
  private final BtmDepartureLinesTabViewBinding binding;

  @Nullable
  private View toolbar;

  public BtmDepartureLinesTabView(Context context) {
    this(context, null);
  }

  public BtmDepartureLinesTabView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    binding = BtmDepartureLinesTabViewBinding.inflate(LayoutInflater.from(context), this);
    binding.loader.setColors(new int[]{Color.TRANSPARENT, ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextBrandPrimary)});
    // An empty click listener makes the header clickable, so it takes taps instead of letting them
    // pass to views beneath it.
    binding.linesView.getHeader().setOnClickListener(v -> {});
    // The listener removes itself on its first call and returns true, so the first frame draws
    // normally and it never runs again.
    getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
      @Override
      public boolean onPreDraw() {
        getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
      }
    });
  }

  @Override
  public void setInteraction(@Nullable BtmStopDetailsInteraction interaction) {
    // The same interaction reaches both the header and the list adapter through the lines view.
    binding.linesView.setInteraction(interaction);
  }

  public void setToolbar(@Nullable View toolbar) {
    this.toolbar = toolbar;
  }

  @Override
  public void startLoading() {
    binding.loader.startLoading();
  }

  @Override
  public void stopLoading() {
    binding.loader.stopLoading();
  }

  @Override
  public void errorLoading() {
    binding.loader.onError();
  }

  @Override
  public void update(@NonNull List<DepartureTimesForBtmStop> departureTimes, @NonNull TimeSelectorType type, @Nullable ZonedDateTime selectedTime, @Nullable BtmDepartureTimeDirection direction) {
    // Each mode sets the header text before updating the list; the two booleans passed on are
    // showTimeOnly and purgePastDepartures.
    switch (type) {
      case SELECT_TIME:
        // Selected-time mode shows the chosen date in the selector; selectedTime is allowed to be
        // null by the signature.
        binding.linesView.getHeader().updateDateInSelector(selectedTime);
        binding.linesView.update(departureTimes, direction, true, true);
        break;
      case LAST:
        binding.linesView.getHeader().updateDepartureSelector(getResources().getString(R.string.departure_times_last_today));
        binding.linesView.update(departureTimes, direction, true, true);
        break;
      case NOW:
        binding.linesView.getHeader().updateDepartureSelector(getResources().getString(R.string.departure_times_depart_now));
        binding.linesView.update(departureTimes, direction, false, false);
        break;
    }
  }
}
