/*
 * Binds a list of departures to rows, one row per entry in list order. Every row is drawn against
 * a single now taken when the adapter is built, so relative countdowns stay fixed until a new
 * adapter replaces this one. Taps are logged to analytics and passed to the optional click
 * listener.
 */
package nl.ns.android.activity.publictransport.route.departures;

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

public final class BtmRouteDeparturesAdapter extends RecyclerView.Adapter<BtmRouteDeparturesAdapter.DepartureTimeViewHolder> {

	/**
	 * Taken once in the constructor, in the default time zone; rows bound later still use this
	 * value.
	 */
	private final DateTime now;

	@NonNull
	private final List<DepartureTime> departureTimes;

	private final OnDepartureTimeClickListener onDepartureTimeClickListener;
	private final boolean showAbsoluteTimes;

	/**
	 * Resolved from Koin on the first getValue call, which happens on the first tap.
	 */
	private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

	public BtmRouteDeparturesAdapter(final List<DepartureTime> departureTimes, final OnDepartureTimeClickListener onDepartureTimeClickListener,
																	 final boolean showAbsoluteTimes) {
		// A null list becomes an empty one, which gives zero rows.
		this.departureTimes = departureTimes == null ? Collections.emptyList() : departureTimes;
		this.onDepartureTimeClickListener = onDepartureTimeClickListener;
		now = DateTime.now(Constants.DEFAULT_TIMEZONE);
		this.showAbsoluteTimes = showAbsoluteTimes;
	}

	@Override
	public int getItemCount() {
		return departureTimes.size();
	}

	@Override
	public void onBindViewHolder(final BtmRouteDeparturesAdapter.DepartureTimeViewHolder holder, final int position) {
		final var departureTime = departureTimes.get(position);
		holder.routeDepartureInfoRowView.update(departureTime, now, showAbsoluteTimes);
		// The listener is fixed for each adapter, so either every bound row gets a click handler
		// or none does.
		if (onDepartureTimeClickListener != null) {
			holder.routeDepartureInfoRowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					analyticsTracker.getValue().trackLegacyEvent("BtmRoute", "Select", "VertrekTijd", 0L);
					// The handler captures this position's departure; rebinding the holder
					// replaces it with a handler for the new item.
					onDepartureTimeClickListener.onDepartureTimeClicked(departureTime);
				}
			});
		}
	}

	@NonNull
	@Override
	public BtmRouteDeparturesAdapter.DepartureTimeViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// Each holder wraps a new row, and the holder casts its itemView back to that row type.
		return new DepartureTimeViewHolder(new BtmRouteDepartureInfoRowView(parent.getContext()));
	}

	public interface OnDepartureTimeClickListener {

		void onDepartureTimeClicked(DepartureTime departureTime);
	}

	public static class DepartureTimeViewHolder extends RecyclerView.ViewHolder {

		private final BtmRouteDepartureInfoRowView routeDepartureInfoRowView;

		public DepartureTimeViewHolder(final View itemView) {
			super(itemView);
			// Any other view type fails here with ClassCastException.
			this.routeDepartureInfoRowView = (BtmRouteDepartureInfoRowView) itemView;
		}
	}
}
