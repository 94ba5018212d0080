/*
 * A tab that pairs a loader with a departure-times view and implements BtmTabView, so a caller
 * drives it through startLoading, stopLoading, errorLoading and update. update sets the header
 * text from the selected time mode and forwards the stops and the direction filter to the inner
 * view. Secondary times are requested in every mode except NOW. Interaction is passed straight
 * through to the inner view.
 */
package nl.ns.feature.departures.stop.timesview;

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
import nl.ns.feature.departures.stop.databinding.BtmDepartureTimesTabViewBinding;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection;
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop;

public final class BtmDepartureTimesTabView extends RelativeLayout implements BtmTabView {
	private final BtmDepartureTimesTabViewBinding binding;
	private View toolbar;

	public BtmDepartureTimesTabView(Context context) {
		this(context, null);
	}

	public BtmDepartureTimesTabView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		binding = BtmDepartureTimesTabViewBinding.inflate(LayoutInflater.from(context), this);

		// The loader cycles from transparent to the brand text colour.
		binding.loader.setColors(new int[]{Color.TRANSPARENT, ContextCompat.getColor(context, nl.ns.nessie.components.R.color.TextBrandPrimary)});
		binding.departureTimesView.getHeader().setOnClickListener(view -> {
			// Catch header click events to prevent them being processed by the view underneath
		});

		// One-shot pre-draw listener that removes itself on the first pass
		getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// The listener removes itself and returns true, so the first frame draws normally
				// and later frames are untouched.
				getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});
	}

	@Override
	public void errorLoading() {
		binding.loader.onError();
	}

	@Override
	public void setInteraction(@Nullable BtmStopDetailsInteraction btmStopDetailsInteraction) {
		binding.departureTimesView.setInteraction(btmStopDetailsInteraction);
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
	public void update(
		@NonNull List<DepartureTimesForBtmStop> stops,
		@NonNull TimeSelectorType selectedTime,
		@Nullable ZonedDateTime date,
		@Nullable BtmDepartureTimeDirection direction
	) {
		switch (selectedTime) {
			case NOW:
				// NOW shows a fixed depart-now label and hides secondary times.
				binding.departureTimesView.getHeader().updateDepartureSelector(getResources().getString(R.string.departure_times_depart_now));
				binding.departureTimesView.update(stops, direction, false);
				break;
			case LAST:
				// LAST shows the last-today label and includes secondary times.
				binding.departureTimesView.getHeader().updateDepartureSelector(getResources().getString(R.string.departure_times_last_today));
				binding.departureTimesView.update(stops, direction, true);
				break;
			case SELECT_TIME:
				// For a chosen time the header shows the date instead of a fixed label, and the
				// date is declared nullable.
				binding.departureTimesView.getHeader().updateDateInSelector(date);
				binding.departureTimesView.update(stops, direction, true);
				break;
		}
	}
}
