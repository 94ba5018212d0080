/*
 * Binds a list of Traject items to TrajectItemView rows for a RecyclerView. onCreateViewHolder
 * builds each row with the shared duration formatter and wires both click listeners once.
 * onBindViewHolder then refreshes a row with its traject, the header listener and the current user
 * location. setUserLocation only replaces the stored location, so rows show the new one only after
 * the caller triggers a rebind.
 */
package nl.ns.android.activity.mytrips.trajecten;

import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.activity.mytrips.trajecten.traject.TrajectItemView;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;

public class TrajectenRecyclerAdapter extends RecyclerView.Adapter<TrajectenRecyclerAdapter.TrajectViewHolder> {
    private final List<Traject> trajecten;
    private final TrajectItemView.OnHeaderClickedListener onHeaderClickedListener;
    private final TrajectItemView.OnSettingsClickListener onSettingsClickListener;
    private Location userLocation;
    private final ReisDuurDurationFormatter durationFormatter;

    public TrajectenRecyclerAdapter(final List<Traject> trajecten, final TrajectItemView.OnHeaderClickedListener onHeaderClickedListener, final TrajectItemView.OnSettingsClickListener onSettingsClickListener, final Location userLocation, final ReisDuurDurationFormatter formatter) {
        // A null list is treated as empty, so getItemCount returns 0 instead of failing.
        this.trajecten = trajecten != null ? trajecten : Collections.emptyList();
        this.onHeaderClickedListener = onHeaderClickedListener;
        this.onSettingsClickListener = onSettingsClickListener;
        this.userLocation = userLocation;
        this.durationFormatter = formatter;
    }

    @Override
    public int getItemCount() {
        return trajecten.size();
    }

    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
    }

    @Override
    public void onBindViewHolder(final TrajectViewHolder holder, final int position) {
        Traject traject = trajecten.get(position);
        // userLocation is read at bind time, so a changed location reaches a row only when that
        // row is bound again.
        holder.trajectItemView.update(traject, onHeaderClickedListener, userLocation);
    }

    @Override
    public TrajectViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        TrajectItemView view = new TrajectItemView(parent.getContext(), durationFormatter);
        view.setOnSettingsClickListener(onSettingsClickListener);
        view.setOnHeaderClickedListener(onHeaderClickedListener);
        return new TrajectViewHolder(view);
    }

    public static class TrajectViewHolder extends RecyclerView.ViewHolder {
        TrajectItemView trajectItemView;

        public TrajectViewHolder(final View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder creates every holder from a
            // TrajectItemView.
            this.trajectItemView = (TrajectItemView) itemView;
        }
    }
}
