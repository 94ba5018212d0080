/*
 * Drives a departures RecyclerView and its pull-to-refresh spinner through one adapter, which it
 * creates and attaches when constructed. Callers push departure times and station disruption
 * messages into it. Each render method updates the adapter's data and flags and then asks the
 * adapter to redraw everything. The refresh spinner is stopped when times arrive and also when
 * they turn out to be empty.
 */
package nl.ns.android.activity.vertrektijden.v5;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;
import java.util.List;

import nl.ns.android.activity.vertrektijden.v5.list.TrainDeparturesAdapter;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.component.departures.train.row.OnDepartureItemClickListener;
import nl.ns.lib.departures.domain.train.DepartureTime;

public class TrainDeparturesPresenter {

    private final SwipeRefreshLayout swipeRefreshLayout;
    private final TrainDeparturesAdapter adapter;

    public TrainDeparturesPresenter(@NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull OnDepartureItemClickListener departureItemClickListener) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.adapter = new TrainDeparturesAdapter(departureItemClickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the departure list and stops the refresh spinner; replace is passed straight through
     * to the adapter's show-departure-times flag.
     */
    public void renderEmptyState(boolean replace) {
        adapter.setTimes(Collections.emptyList());
        adapter.setShowDepartureTimes(replace);
        swipeRefreshLayout.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * A null or empty list is normalised to an empty list, so the adapter is never handed null.
     */
    public void renderStationsBerichten(List<VerstoringContainer> stationsBerichten) {
        if(null != stationsBerichten && !stationsBerichten.isEmpty()) {
            adapter.setDisruptions(stationsBerichten);
        }else{
            adapter.setDisruptions(Collections.emptyList());
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Null or empty times fall back to renderEmptyState(true), whatever replace was; in both
     * branches the adapter's loading flag is cleared afterwards.
     */
    public void renderTijden(List<DepartureTime> departureTimes, boolean replace) {
        if (departureTimes != null && !departureTimes.isEmpty()) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.setTimes(departureTimes);
            adapter.setShowDepartureTimes(replace);
            adapter.notifyDataSetChanged();
        } else {
            renderEmptyState(true);
        }
        adapter.setLoading(false);
    }
}
