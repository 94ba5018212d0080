/*
 * Feeds a RecyclerView with one flat list that mixes line headers and departure times.
 * getItemViewType picks the type with instanceof, onCreateViewHolder builds a BtmLineHeaderView or
 * BtmDepartureLineRowView to match, and onBindViewHolder dispatches to updateHeader or updateTime,
 * which cast the item back. update() swaps the list, the display mode and the reference time
 * together and then redraws everything. A click on a time row is forwarded to the current
 * interaction, if one is set.
 */
package nl.ns.android.activity.publictransport.vertrektijden.linesview;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.time.ZonedDateTime;

import java.util.Collections;
import java.util.List;

import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.util.Constants;
import nl.ns.lib.departures.domain.btm.BtmDepartureTime;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeLineHeader;
import nl.ns.lib.departures.domain.btm.BtmDepartureTimeType;

public final class BtmDepartureLinesAdapter extends RecyclerView.Adapter<BtmDepartureLinesAdapter.DepartureTimeLineViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_TIME = 1;

    /**
     * Starts empty so getItemCount is 0 before the first update(). The list is stored as passed,
     * not copied.
     */
    private List<BtmDepartureTimeType> departureTimes = Collections.emptyList();
    /**
     * Set when the adapter is created and refreshed on every update(), so every "minutes from now"
     * is relative to the latest update, not to bind time.
     */
    private ZonedDateTime now = ZonedDateTime.now(Constants.DEFAULT_ZONE_ID);
    /**
     * May be null; clicks are then ignored.
     */
    private BtmDepartureLinesInteraction interaction;
    /**
     * True shows clock times and false shows minutes from now; each row receives this value on
     * bind.
     */
    private boolean showAbsoluteTimes;

    public BtmDepartureLinesAdapter(boolean showAbsoluteTimes) {
        this.showAbsoluteTimes = showAbsoluteTimes;
    }

    @Override
    @NonNull
    public DepartureTimeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every item that is not a BtmDepartureTime gets a header view, matching getItemViewType.
        if (viewType == VIEW_TYPE_HEADER) {
            return new DepartureTimeLineViewHolder(new BtmLineHeaderView(parent.getContext()));
        }
        BtmDepartureLineRowView departureLineRowView = new BtmDepartureLineRowView(parent.getContext());
        departureLineRowView.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.nessie_list_item_background));
        return new DepartureTimeLineViewHolder(departureLineRowView);
    }

    private void updateHeader(DepartureTimeLineViewHolder holder, int position) {
        BtmLineHeaderView itemView = (BtmLineHeaderView) holder.itemView;
        // Precondition: any item that is not a BtmDepartureTime must be a
        // BtmDepartureTimeLineHeader, or this cast throws.
        BtmDepartureTimeLineHeader departureTimeLineHeader = (BtmDepartureTimeLineHeader) departureTimes.get(position);
        itemView.update(departureTimeLineHeader.getLine(), departureTimeLineHeader.getAgency());
    }

    private void updateTime(DepartureTimeLineViewHolder holder, int position) {
        BtmDepartureLineRowView itemView = (BtmDepartureLineRowView) holder.itemView;
        final BtmDepartureTime departureTime = (BtmDepartureTime) departureTimes.get(position);
        itemView.update(departureTime, now, showAbsoluteTimes);

        // A new listener is set on every bind, so a recycled row forwards the departure it shows
        // now, not the one it was first bound to. interaction is read at click time, so a later
        // setInteraction still applies to rows that are already bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interaction != null) {
                    interaction.onLineClicked(departureTime.getStop(), departureTime);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return departureTimes.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (departureTimes.get(position) instanceof BtmDepartureTime) {
            return VIEW_TYPE_TIME;
        }
        return VIEW_TYPE_HEADER;
    }

    public void setInteraction(@Nullable BtmDepartureLinesInteraction interaction) {
        this.interaction = interaction;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void update(@NonNull List<BtmDepartureTimeType> departureTimes, boolean showAbsoluteTimes) {
        this.departureTimes = departureTimes;
        this.showAbsoluteTimes = showAbsoluteTimes;
        // All rows bound after this call, including those bound later on scroll, compute relative
        // minutes against this one instant, so they stay consistent with the rows drawn first.
        this.now = ZonedDateTime.now(Constants.DEFAULT_ZONE_ID);
        // The new list may differ in any way, so the whole data set is invalidated instead of
        // reporting individual changes.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DepartureTimeLineViewHolder holder, int position) {
        // There is no default branch because getItemViewType returns only these two values.
        switch (getItemViewType(position)) {
            case VIEW_TYPE_TIME:
                updateTime(holder, position);
                break;

            case VIEW_TYPE_HEADER:
                updateHeader(holder, position);
                break;
        }
    }

    public static class DepartureTimeLineViewHolder extends RecyclerView.ViewHolder {
        public DepartureTimeLineViewHolder(View itemView) {
            super(itemView);
        }
    }
}
