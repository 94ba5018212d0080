/*
 * RecyclerView adapter that binds a fixed list of departures to RouteDepartureInfoRowView rows.
 * The current time is captured once in the constructor, so every countdown is relative to when the
 * adapter was built; RouteTimesView refreshes them by creating a new adapter on each update. A tap
 * on a row is logged to analytics and then forwarded, with that row's departure, to the optional
 * click listener.
 */
package nl.ns.android.activity.publictransport.route.times;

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

public class RouteDepartureTimesAdapter extends RecyclerView.Adapter<RouteDepartureTimesAdapter.DepartureTimeViewHolder> {
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    /**
     * The cast holds for every holder made by this adapter, because onCreateViewHolder always
     * passes a RouteDepartureInfoRowView.
     */
    static class DepartureTimeViewHolder extends RecyclerView.ViewHolder {

        private final RouteDepartureInfoRowView routeDepartureInfoRowView;

        public DepartureTimeViewHolder(View itemView) {
            super(itemView);
            this.routeDepartureInfoRowView = (RouteDepartureInfoRowView) itemView;
        }
    }

    public interface OnDepartureTimeClickListener {
        void onDepartureTimeClicked(DepartureTime departureTime);
    }

    @NonNull
    private final List<DepartureTime> departureTimes;
    private final OnDepartureTimeClickListener onDepartureTimeClickListener;
    private final DateTime now;
    private final boolean showAbsoluteTimes;

    public RouteDepartureTimesAdapter(List<DepartureTime> departureTimeList, OnDepartureTimeClickListener onDepartureTimeClickListener, boolean showAbsoluteTimes) {
        // A null list becomes an empty list, so getItemCount returns zero instead of throwing.
        this.departureTimes = departureTimeList == null ? Collections.emptyList() : departureTimeList;
        this.onDepartureTimeClickListener = onDepartureTimeClickListener;
        // Taken once in the default timezone from Constants and shared by every bind.
        this.now = DateTime.now(Constants.DEFAULT_TIMEZONE);
        this.showAbsoluteTimes = showAbsoluteTimes;
    }

    @Override
    public int getItemCount() {
        return departureTimes.size();
    }

    @Override
    public void onBindViewHolder(DepartureTimeViewHolder holder, int position) {
        // The click handler captures this departure, so a recycled row gets a new listener on each
        // bind and never reports the item it showed before.
        final DepartureTime departureTime = departureTimes.get(position);
        holder.routeDepartureInfoRowView.update(departureTime, now, showAbsoluteTimes);
        // The listener is final, so either every row gets a click listener or none does.
        if (onDepartureTimeClickListener != null) {
            holder.routeDepartureInfoRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    analyticsTracker.getValue().trackLegacyEvent("BtmRoute", "Select", "VertrekTijd", 0L);
                    onDepartureTimeClickListener.onDepartureTimeClicked(departureTime);
                }
            });
        }
    }

    @NonNull
    @Override
    public DepartureTimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is built without a parent; its own constructor supplies the layout params.
        return new DepartureTimeViewHolder(new RouteDepartureInfoRowView(parent.getContext()));
    }
}
