/*
 * Joins the header and the stop list inside one scroll view. It exposes the header and scroll view
 * to callers and forwards header and stop updates. After rebuilding the stops, it scrolls to the
 * selected row.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.spaghetti.databinding.BtmJourneyStopsSheetBinding;

public final class BtmJourneyStopsSheet extends RelativeLayout {

	private final BtmJourneyStopsSheetBinding binding;

	public BtmJourneyStopsSheet(@NonNull final Context context) {
		this(context, null);
	}

	public BtmJourneyStopsSheet(@NonNull final Context context, @Nullable final AttributeSet attrs) {
		super(context, attrs);
		binding = BtmJourneyStopsSheetBinding.inflate(LayoutInflater.from(context), this);
	}

	public View getHeader() {
		return binding.header;
	}

	public View getScrollView() {
		return binding.scrollView;
	}

	public void updateHeader(final DepartureTime departureTime) {
		binding.header.update(departureTime);
	}

	/**
	 * isRelatedBusStops is passed on as the list's showDelay flag, so related-stop lists show
	 * delays and no badges.
	 */
	public void updateStops(final BtmTrip btmTrip, final BtmStop selectedStop, final boolean isRelatedBusStops) {
		final View selectedStopView = binding.journeyStops.update(btmTrip, selectedStop, isRelatedBusStops);
		if (selectedStopView != null) {
			// Posted so the scroll runs after the new rows are laid out, when getTop holds their
			// real offset; a null view means nothing is selected, so no scroll happens.
			post(() -> binding.scrollView.smoothScrollTo(0, selectedStopView.getTop()));
		}
	}
}
