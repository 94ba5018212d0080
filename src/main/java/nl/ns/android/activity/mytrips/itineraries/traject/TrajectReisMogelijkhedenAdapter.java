/*
 * Shows a list of trips as rows in a RecyclerView, each drawn by a
 * TrajectItemTravelPossibilityView built in code. update swaps in both the trip list and the
 * MivaTec. Each bind passes the shared MivaTec plus the trip at that position to the row view.
 */
package nl.ns.android.activity.mytrips.itineraries.traject;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.lib.mivatec.domain.model.MivaTec;

public class TrajectReisMogelijkhedenAdapter extends RecyclerView.Adapter<TrajectReisMogelijkhedenAdapter.MogelijkheidViewHolder> {

    private List<Trip> trips;
    private MivaTec mivaTec;

    @Override
    public int getItemCount() {
        // Before the first update the list is null, so reporting zero rows keeps onBindViewHolder
        // from reading it.
        if (trips == null) {
            return 0;
        }

        return trips.size();
    }

    public void update(final List<Trip> trips, final MivaTec mivaTec) {
        this.trips = trips;
        this.mivaTec = mivaTec;
        // Full refresh: every visible row is rebound, with no per-item animation.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final MogelijkheidViewHolder holder, final int position) {
        final Trip trip = trips.get(position);
        holder.view.updateUI(mivaTec, trip);
    }

    @NonNull
    @Override
    public MogelijkheidViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new MogelijkheidViewHolder(new TrajectItemTravelPossibilityView(parent.getContext()));
    }

    static class MogelijkheidViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        final TrajectItemTravelPossibilityView view;

        public MogelijkheidViewHolder(@NonNull final View view) {
            super(view);
            // The cast requires a TrajectItemTravelPossibilityView, which onCreateViewHolder
            // supplies.
            this.view = (TrajectItemTravelPossibilityView) view;
        }
    }
}
