/*
 * RecyclerView adapter for a mixed list of line headers and departures. update swaps in a new
 * list, records the display mode and a fresh reference time, then redraws everything. Entries that
 * are BtmDepartureTime get view type 1 and a BtmDepartureLineRowView; every other entry gets type
 * 0 and a BtmLineHeaderView, and is cast to BtmDepartureTimeLineHeader when bound. Clicking a row
 * passes its stop and departure to the interaction when both are present.
 */
package nl.ns.feature.departures.stop.linesview;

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
import nl.ns.lib.departures.domain.btm.BtmStop;

public final class BtmDepartureLinesAdapter extends RecyclerView.Adapter<BtmDepartureLinesAdapter.DepartureTimeLineViewHolder> {

  private BtmDepartureLinesInteraction interaction;
  /**
   * Starts empty, so getItemCount returns zero before the first update.
   */
  private List<BtmDepartureTimeType> departureTimeList = Collections.emptyList();
  private ZonedDateTime currentTime;
  private boolean showTimeOnly;

  public BtmDepartureLinesAdapter(boolean showTimeOnly) {
    // The reference time is set at construction and refreshed on every update, so countdowns in
    // rows advance with later updates of this adapter.
    this.currentTime = ZonedDateTime.now(Constants.DEFAULT_ZONE_ID);
    this.showTimeOnly = showTimeOnly;
  }

  public void setInteraction(@Nullable BtmDepartureLinesInteraction interaction) {
    this.interaction = interaction;
  }

  /**
   * Stores the caller's list itself and redraws the whole list, since no per-item difference is
   * worked out.
   */
  @SuppressLint("NotifyDataSetChanged")
  public void update(@NonNull List<BtmDepartureTimeType> departureTimeList, boolean showTimeOnly) {
    this.departureTimeList = departureTimeList;
    this.showTimeOnly = showTimeOnly;
    this.currentTime = ZonedDateTime.now(Constants.DEFAULT_ZONE_ID);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return departureTimeList.size();
  }

  @Override
  public int getItemViewType(int position) {
    BtmDepartureTimeType rowItem = departureTimeList.get(position);
    if (rowItem instanceof BtmDepartureTime) {
      return 1;
    }
    // Every entry that is not a departure is type 0, which bindHeaderHolder casts to
    // BtmDepartureTimeLineHeader, so the list may hold only those two kinds.
    return 0;
  }

  @Override
  @NonNull
  public DepartureTimeLineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    if (viewType == 0) {
      return new DepartureTimeLineViewHolder(new BtmLineHeaderView(parent.getContext()));
    }
    View view = new BtmDepartureLineRowView(parent.getContext());
    // Only departure rows get the list item background; header views are created without one.
    view.setBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.nessie_list_item_background));
    return new DepartureTimeLineViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull DepartureTimeLineViewHolder holder, int position) {
    switch (getItemViewType(position)) {
      case 0:
        bindHeaderHolder(holder, position);
        break;
      case 1:
        bindRowHolder(holder, position);
        break;
    }
  }

  private void bindHeaderHolder(@NonNull DepartureTimeLineViewHolder holder, int position) {
    BtmLineHeaderView headerView = (BtmLineHeaderView) holder.itemView;
    BtmDepartureTimeLineHeader rowItem = (BtmDepartureTimeLineHeader) departureTimeList.get(position);
    headerView.update(rowItem.getLine(), rowItem.getAgency());
  }

  private void bindRowHolder(@NonNull DepartureTimeLineViewHolder holder, int position) {
    BtmDepartureLineRowView rowView = (BtmDepartureLineRowView) holder.itemView;
    BtmDepartureTime rowItem = (BtmDepartureTime) departureTimeList.get(position);

    rowView.update(rowItem, currentTime, showTimeOnly);
    // The listener is set again on every bind because a recycled view keeps the listener of its
    // previous item.
    rowView.setOnClickListener(view -> handleLineClick(rowItem, view));
  }

  private void handleLineClick(BtmDepartureTime btmDepartureTime, View view) {
    BtmStop departureTimesStop = btmDepartureTime.getStop();
    // A click does nothing before an interaction is set, or when the departure has no stop.
    if (interaction == null || departureTimesStop == null) {
      return;
    }
    interaction.onLineClicked(btmDepartureTime.getStop(), btmDepartureTime);
  }

  /**
   * A plain holder; the adapter reaches its view by casting itemView to the type chosen in
   * onCreateViewHolder.
   */
  public static class DepartureTimeLineViewHolder extends RecyclerView.ViewHolder {
    public DepartureTimeLineViewHolder(@NonNull View itemView) {
      super(itemView);
    }
  }
}
