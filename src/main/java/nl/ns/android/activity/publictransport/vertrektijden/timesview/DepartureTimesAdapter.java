/*
 * A RecyclerView adapter that shows a list of departures, one per row view, all timed from a
 * single moment. That moment is taken when the adapter is created, so minutes stay the same until
 * a new adapter replaces this one. Each bind fills the row and, if a click listener was given,
 * records an analytics event before passing the clicked departure on.
 */
package nl.ns.android.activity.publictransport.vertrektijden.timesview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hirondelle.date4j.DateTime;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import nl.ns.component.common.util.Constants;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.departures.domain.btm.DepartureTime;

import org.koin.java.KoinJavaComponent;

public class DepartureTimesAdapter extends RecyclerView.Adapter<DepartureTimesAdapter.DepartureTimeViewHolder> {

	@NonNull
	private final List<DepartureTime> departureTimes;
	/**
	 * Reference time for every row's minutes countdown, taken once when the adapter is built.
	 */
	private final DateTime now;
	private final OnDepartureTimeClickListener onDepartureTimeClickListener;
	private boolean showAbsoluteTimes;
	private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

	public DepartureTimesAdapter(List<DepartureTime> departureTimes,
	                             OnDepartureTimeClickListener onDepartureTimeClickListener,
	                             boolean showAbsoluteTimes) {
		// A null list becomes an empty one, so getItemCount returns 0 and no rows are bound.
		this.departureTimes = departureTimes == null ? Collections.emptyList() : departureTimes;
		this.onDepartureTimeClickListener = onDepartureTimeClickListener;
		this.now = DateTime.now(Constants.DEFAULT_TIMEZONE);
		this.showAbsoluteTimes = showAbsoluteTimes;
	}

	@Override
	public int getItemCount() {
		return departureTimes.size();
	}

	@Override
	public void onBindViewHolder(DepartureTimeViewHolder holder, int position) {
		final DepartureTime departureTime = departureTimes.get(position);
		holder.departureInfoRowView.update(departureTime, now, showAbsoluteTimes);
		// Without a listener, no click handler is set on the row.
		if (onDepartureTimeClickListener != null)
			holder.departureInfoRowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					analyticsTracker.getValue().trackLegacyEvent("BtmVertrekTijden", "Click", "SelecteerVertrekTijd", 0L);
					onDepartureTimeClickListener.onDepartureTimeClicked(departureTime);
				}
			});
	}

	@Override
	public DepartureTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new DepartureTimeViewHolder(new DepartureInfoRowView(parent.getContext()));
	}

	/**
	 * Takes effect only for rows bound after this call; the method does not itself make the list
	 * rebind.
	 */
	public void setShowAbsoluteTimes(boolean showAbsoluteTimes) {
		this.showAbsoluteTimes = showAbsoluteTimes;
	}

	public interface OnDepartureTimeClickListener {
		void onDepartureTimeClicked(DepartureTime departureTime);
	}

	static class DepartureTimeViewHolder extends RecyclerView.ViewHolder {
		private final DepartureInfoRowView departureInfoRowView;

		public DepartureTimeViewHolder(View itemView) {
			super(itemView);
			// The cast holds because onCreateViewHolder only ever creates DepartureInfoRowView
			// item views.
			departureInfoRowView = (DepartureInfoRowView) itemView;
		}
	}
}
