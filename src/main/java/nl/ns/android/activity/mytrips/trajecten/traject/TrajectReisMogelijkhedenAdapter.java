/*
 * Backs the trips list. update stores the trips together with the shared MivaTec result, request
 * and formatter, then signals a full refresh. Each bound row gets one
 * TrajectItemReisMogelijkheidView filled with its trip and position.
 */
package nl.ns.android.activity.mytrips.trajecten.traject;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;

public class TrajectReisMogelijkhedenAdapter extends RecyclerView.Adapter<TrajectReisMogelijkhedenAdapter.MogelijkheidViewHolder> {
    private List<Trip> trips;
    private MivaTec mivaTec;
    private TravelRequest travelRequest;
    private ReisDuurDurationFormatter durationFormatter;

    @Override
    public int getItemCount() {
        // Reports zero before the first update, when no list has been set.
        return trips == null ? 0 : trips.size();
    }

    public void update(List<Trip> plannedTrips, MivaTec mivaTec, TravelRequest travelRequest, ReisDuurDurationFormatter durationFormatter) {
        this.trips = plannedTrips;
        this.mivaTec = mivaTec;
        this.travelRequest = travelRequest;
        this.durationFormatter = durationFormatter;

        // A full refresh rebinds all rows and leads to a new layout pass of the owning list, where
        // its entrance animation runs.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(MogelijkheidViewHolder holder, int position) {
        Trip mogelijkheid = trips.get(position);
        holder.view.update(travelRequest, mivaTec, mogelijkheid, position, durationFormatter);
    }

    @Override
    public MogelijkheidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MogelijkheidViewHolder(new TrajectItemReisMogelijkheidView(parent.getContext()));
    }

    static class MogelijkheidViewHolder
            extends RecyclerView.ViewHolder {
        final TrajectItemReisMogelijkheidView view;

        public MogelijkheidViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder is the only place holders are made, and it
            // always passes this view type.
            this.view = (TrajectItemReisMogelijkheidView) itemView;
        }
    }
}
