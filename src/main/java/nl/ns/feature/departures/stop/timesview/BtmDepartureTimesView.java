/*
 * A view that combines a stop header with a vertical list of departure times, showing a message
 * view instead of the list when there are no times. update refreshes the header's direction filter
 * only if the stops contain at least one stop, then shows either the message or a rebuilt list.
 * The list comes from filtering times by direction, flattening them, and adding secondary times
 * before handing the result to the adapter.
 */
package nl.ns.feature.departures.stop.timesview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import nl.ns.feature.departures.stop.common.BtmStopHeaderView;
import nl.ns.feature.departures.stop.databinding.BtmDepartureTimesViewBinding;
import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeDirection;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimesAggregator;
import nl.ns.lib.departures.domain.btm.DepartureTimesForBtmStop;
import nl.ns.lib.departures.domain.btm.DepartureTimesForStopMapper;

public final class BtmDepartureTimesView extends RelativeLayout {
	private final BtmDepartureTimesViewBinding binding;
	/**
	 * The adapter starts without secondary times, and each update passes the flag again.
	 */
	private final BtmDepartureTimesAdapter adapter = new BtmDepartureTimesAdapter(false);

	public BtmDepartureTimesView(Context context) {
		this(context, null);
	}

	public BtmDepartureTimesView(Context context, AttributeSet attrs) {
		super(context, attrs);
		binding = BtmDepartureTimesViewBinding.inflate(LayoutInflater.from(context), this);

		binding.routes.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
		binding.routes.setAdapter(adapter);
	}

	public BtmStopHeaderView getHeader() {
		return binding.header;
	}

	public void setInteraction(BtmDepartureTimesInteraction interaction) {
		binding.header.setInteraction(interaction);
		adapter.setInteraction(interaction);
	}

	public void update(@NonNull List<DepartureTimesForBtmStop> stops, @Nullable BtmDepartureTimeDirection previousDirectionFilter, boolean withSecondaryTimes) {
		// With no stops at all, the header keeps its previous direction state.
		if (!DepartureTimesForStopMapper.getAllStops(stops).isEmpty()) {
			binding.header.update(previousDirectionFilter);
		}
		// Resetting to the list first means a previous no-times state does not persist once times
		// return.
		binding.messageView.setVisibility(GONE);
		binding.routes.setVisibility(View.VISIBLE);
		if (DepartureTimesForStopMapper.hasNoDepartureTimes(stops)) {
			// In the no-times case the adapter is not updated, so it keeps its previous contents
			// behind the hidden list.
			binding.messageView.setVisibility(View.VISIBLE);
			binding.routes.setVisibility(GONE);
		} else {
			this.updateRoutes(stops, previousDirectionFilter, withSecondaryTimes);
		}
	}

	private void updateRoutes(List<DepartureTimesForBtmStop> stops, BtmDepartureTimeDirection directionFilter, boolean showTimes) {
		// A single flag decides both whether secondary times are generated and whether rows
		// display them.
		List<BtmDepartureTime> departureTimesWithSecondaryTimes = BtmDepartureTimesAggregator.createDepartureTimesWithSecondaryTimes(
				DepartureTimesForStopMapper.flatten(BtmDepartureTimesAggregator.getDepartureTimes(stops, directionFilter)), showTimes);
		adapter.update(departureTimesWithSecondaryTimes, showTimes);
	}
}
