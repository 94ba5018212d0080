/*
 * Feeds a RecyclerView a flat list that mixes line headers and departure rows, choosing the view
 * type by whether an item is a DepartureTime. The adapter keeps the caller's list instance rather
 * than a copy, so the caller changes that list and then sends the matching notify call. All
 * relative times are measured from one moment captured at construction, and the absolute or
 * relative mode can be switched for later binds.
 */
package nl.ns.android.activity.publictransport.vertrektijden.linesview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import hirondelle.date4j.DateTime;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;

import nl.ns.android.domein.btm.departuretimes.DepartureTimeLineHeader;
import nl.ns.component.common.util.Constants;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.DepartureTimeType;
import nl.ns.lib.places.data.model.btm.BtmStop;

import org.koin.java.KoinJavaComponent;

public class DepartureTimesLinesAdapter extends RecyclerView.Adapter<DepartureTimesLinesAdapter.DepartureTimeLineViewHolder> {
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_TIME = 1;
    @NonNull
    private final List<DepartureTimeType> departureTimes;
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);
    private final OnOvRouteClickListener onOvRouteClickListener;
    private final DateTime now;
    private boolean showAbsoluteTimes;

    public DepartureTimesLinesAdapter(List<DepartureTimeType> times, OnOvRouteClickListener onOvRouteClickListener, boolean showAbsoluteTimes) {
        super();
        this.departureTimes = times == null ? Collections.emptyList() : times;
        this.onOvRouteClickListener = onOvRouteClickListener;
        // Captured once, so minutes shown on rebinds measure from construction time and do not
        // move on until a new adapter is made.
        now = DateTime.now(Constants.DEFAULT_TIMEZONE);
        this.showAbsoluteTimes = showAbsoluteTimes;
    }

    @Override
    @NonNull
    public DepartureTimeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the header gets a departure row.
        if (viewType == VIEW_TYPE_HEADER) {
            return new DepartureTimeLineViewHolder(new OvDepartureTimeLineHeaderView(parent.getContext()));
        } else {
            return new DepartureTimeLineViewHolder(new DepartureInfoLineRowView(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DepartureTimeLineViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                updateHeader(holder, position);
                break;
            case VIEW_TYPE_TIME:
                updateTime(holder, position);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return departureTimes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every item that is not a DepartureTime is treated as a header, and updateHeader casts it
        // to DepartureTimeLineHeader, so only those two kinds may be in the list.
        return departureTimes.get(position) instanceof DepartureTime ? VIEW_TYPE_TIME : VIEW_TYPE_HEADER;
    }

    private void updateHeader(DepartureTimeLineViewHolder holder, int position) {
        OvDepartureTimeLineHeaderView headerView = (OvDepartureTimeLineHeaderView) holder.itemView;
        DepartureTimeLineHeader departureTimeLineHeader = (DepartureTimeLineHeader) departureTimes.get(position);
        headerView.update(departureTimeLineHeader.getLine(), departureTimeLineHeader.getAgency());
    }

    private void updateTime(DepartureTimeLineViewHolder holder, int position) {
        DepartureInfoLineRowView departureTimeTypeView = (DepartureInfoLineRowView) holder.itemView;
        DepartureTime departureTime = (DepartureTime) departureTimes.get(position);
        departureTimeTypeView.update(departureTime, now, showAbsoluteTimes);

        // Set again on every bind so a recycled row reports the departure it now shows, along with
        // that departure's own stop.
        departureTimeTypeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                analyticsTracker.getValue().trackLegacyEvent("BtmVertrekTijden", "Click", "SelecteerRoute", 0L);
                onOvRouteClickListener.onRouteClicked(departureTime, departureTime.getStop());
            }
        });
    }

    /**
     * Takes effect only when rows are next bound; nothing is redrawn here.
     */
    public void setShowAbsoluteTimes(boolean showAbsoluteTimes) {
        this.showAbsoluteTimes = showAbsoluteTimes;
    }

    static class DepartureTimeLineViewHolder extends RecyclerView.ViewHolder {
        public DepartureTimeLineViewHolder(View rootView) {
            super(rootView);
        }
    }

    public interface OnOvRouteClickListener {
        void onRouteClicked(DepartureTime departureTime, BtmStop btmStop);
    }
}
