/*
 * Pushes departure or arrival times and station disruption messages into a recycler adapter that
 * this class creates, and stops the swipe-refresh spinner when times arrive. Every render method
 * changes adapter state first and then calls notifyDataSetChanged, so the list redraws once with
 * all the changes.
 */
package nl.ns.android.activity.vertrektijden.v5;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.Collections;
import java.util.List;

import nl.ns.android.activity.vertrektijden.v5.list.OnDepartureItemClickListener;
import nl.ns.android.activity.vertrektijden.v5.list.VertrekTijdenRecyclerAdapter;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.lib.departures.domain.train.DepartureTime;

import timber.log.Timber;

public class VertrekTijdenPresenter {

	private final SwipeRefreshLayout swipeRefreshLayout;
	private final VertrekTijdenRecyclerAdapter adapter;

	/**
	 * The adapter is created here and attached to the given RecyclerView, so this presenter is the
	 * only code here that feeds it data.
	 */
	public VertrekTijdenPresenter(@NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout,
								  @NonNull OnDepartureItemClickListener clickListener) {
		this.swipeRefreshLayout = swipeRefreshLayout;
		adapter = new VertrekTijdenRecyclerAdapter(clickListener);
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Replaces the times with an empty list. The loading flag is left unchanged.
	 */
	public void renderEmptyState(boolean showDepartureTimes) {
		adapter.setTimes(Collections.<DepartureTime> emptyList());
		adapter.setShowDepartureTimes(showDepartureTimes);
		swipeRefreshLayout.setRefreshing(false);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Does not stop the swipe-refresh spinner; only the time renders do that. A null list becomes
	 * an empty list, so the adapter never receives null.
	 */
	public void renderStationsBerichten(List<VerstoringContainer> verstoringen) {
		adapter.setLoading(false);
		adapter.setDisruptions(verstoringen != null && !verstoringen.isEmpty() ? verstoringen : Collections.emptyList());
		adapter.notifyDataSetChanged();
	}

	public void renderTijden(List<DepartureTime> departures, boolean showDepartureTimes) {
		adapter.setLoading(false);
		// A null or empty list falls through to renderEmptyState(true), which ignores
		// showDepartureTimes. For example, an empty arrivals list is shown in departure mode.
		if (departures != null && !departures.isEmpty()) {
			swipeRefreshLayout.setRefreshing(false);
			adapter.setTimes(departures);
			adapter.setShowDepartureTimes(showDepartureTimes);
			adapter.notifyDataSetChanged();
		} else {
			renderEmptyState(true);
		}
	}

	/**
	 * The error is only logged. The adapter's loading state and the spinner stay as they were.
	 */
	public void stationsBerichtenError(Throwable error) {
		Timber.e(error);
	}

}
