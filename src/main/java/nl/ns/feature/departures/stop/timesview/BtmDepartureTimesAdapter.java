/*
 * A RecyclerView adapter that shows departure times, one code-built BtmDepartureTimeItemView per
 * entry. update replaces the list and the secondary-times flag together and redraws every row.
 * Binding passes each time and the flag to its item view and, when an interaction is set, routes
 * row clicks to it.
 */
package nl.ns.feature.departures.stop.timesview;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import nl.ns.component.btm.departures.BtmDepartureTimeItemView;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.lib.departures.domain.btm.BtmDepartureTime;

public final class BtmDepartureTimesAdapter extends RecyclerView.Adapter<BtmDepartureTimesAdapter.DepartureTimeViewHolder> {
	/**
	 * Starting with an empty list makes getItemCount return 0 before the first update.
	 */
	private List<BtmDepartureTime> departureTimes = Collections.emptyList();
	private boolean withSecondaryTimes;
	private BtmDepartureTimesInteraction interaction;

	public BtmDepartureTimesAdapter(boolean withSecondaryTimes) {
		this.withSecondaryTimes = withSecondaryTimes;
	}

	/**
	 * The clicked view is not used, and the click is dropped when no interaction is set.
	 */
	private void onTimeClicked(BtmDepartureTime time, View view) {
		if (interaction != null) {
			interaction.onDepartureTimeClicked(time);
		}
	}

	@Override
	public int getItemCount() {
		return departureTimes.size();
	}

	public void setInteraction(@Nullable BtmDepartureTimesInteraction interaction) {
		this.interaction = interaction;
	}

	/**
	 * The list reference is stored as given, not copied, and a full data change is signalled so
	 * every visible row rebinds with the new flag.
	 */
	@SuppressLint("NotifyDataSetChanged")
	public void update(@NonNull List<BtmDepartureTime> departureTimes, boolean withSecondaryTimes) {
		this.departureTimes = departureTimes;
		this.withSecondaryTimes = withSecondaryTimes;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(DepartureTimeViewHolder holder, int position) {
		BtmDepartureTime departureTime = departureTimes.get(position);
		holder.timeItemView.update(departureTime, withSecondaryTimes);
		if (interaction != null) {
			// The lambda captures this position's departure time, so a click reports the time
			// shown in that row.
			holder.timeItemView.setOnClickListener(view -> onTimeClicked(departureTime, view));
		}
	}

	@NonNull
	@Override
	public DepartureTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		BtmDepartureTimeItemView itemView = new BtmDepartureTimeItemView(parent.getContext());
		// Each row gets the shared list item background, since rows are not inflated from a
		// layout.
		itemView.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.nessie_list_item_background));
		return new DepartureTimeViewHolder(itemView);
	}

	public static class DepartureTimeViewHolder extends RecyclerView.ViewHolder {
		private final BtmDepartureTimeItemView timeItemView;

		public DepartureTimeViewHolder(View itemView) {
			super(itemView);
			// This cast holds because onCreateViewHolder only creates BtmDepartureTimeItemView
			// instances.
			this.timeItemView = (BtmDepartureTimeItemView) itemView;
		}
	}
}
