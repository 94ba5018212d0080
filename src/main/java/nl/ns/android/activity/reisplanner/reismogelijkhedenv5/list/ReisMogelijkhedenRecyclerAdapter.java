/*
 * Turns a flat list of items into four kinds of rows: trip rows, one earlier row, one later row
 * and date separator rows. getItemViewType picks the kind with instanceof checks, and both
 * onCreateViewHolder and onBindViewHolder switch on that result. A trip row shows selection
 * through elevation and indicator views. Clicking it moves the selection, rebinds the old and new
 * rows, and reports the trip to the listener. The earlier and later rows only forward clicks.
 * selectedIndex holds an adapter position, not a trip index, so it is offset for the leading
 * earlier row.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OverviewCustomizationOptions;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;
import nl.ns.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheidListItem;
import nl.ns.component.legacy.commonandroid.util.Preconditions;

public class ReisMogelijkhedenRecyclerAdapter extends RecyclerView.Adapter<ReisMogelijkhedenRecyclerAdapter.ReisMogelijkheidViewHolder> {

    /**
     * These view type codes are returned by getItemViewType. Any item that matches none of the
     * marker classes gets TYPE_REISMOGELIJKHEID.
     */
    private static final int TYPE_REISMOGELIJKHEID = 0;
    private static final int TYPE_REISMOGELIJKHEID_EERDER = 1;
    private static final int TYPE_REISMOGELIJKHEID_LATER = 2;
    private static final int TYPE_REISMOGELIJKHEID_DATUM_SEPERATOR = 3;

    private final List<ReisMogelijkheidListItem> reisMogelijkheden;
    private final OverviewCustomizationOptions customizationOptions;
    private final OnReisMogelijkheidClickListener onReisMogelijkheidClickListener;
    private final ReisDuurDurationFormatter durationFormatter;
    /**
     * This is the adapter position of the selected trip row. Only the constructor and selectItem
     * change it.
     */
    private int selectedIndex;

    public ReisMogelijkhedenRecyclerAdapter(List<ReisMogelijkheidListItem> reisAdvies,
                                            OverviewCustomizationOptions customizationOptions,
                                            OnReisMogelijkheidClickListener onReisMogelijkheidClickListener,
                                            int selectedIndex, ReisDuurDurationFormatter durationFormatter) {
        this.reisMogelijkheden = Preconditions.checkNotNull(reisAdvies);
        this.customizationOptions = customizationOptions;
        this.onReisMogelijkheidClickListener = Preconditions.checkNotNull(onReisMogelijkheidClickListener);
        // For example, a selected trip index of 2 is stored as position 3.
        this.selectedIndex = selectedIndex + 1; // We start with position 1 because position 0 is 'Eerder'
        this.durationFormatter = durationFormatter;
    }

    /**
     * The old position is notified before selectedIndex is overwritten, so both the previously
     * selected row and the new one rebind and update their elevation and indicators. The listener
     * gets positionToSelect - 1; for example, adapter position 3 is reported as 2. On API 21 and
     * up, the clicked row takes its transition name from a string resource, while the name passed
     * to the listener is built from the position.
     */
    private void selectItem(int positionToSelect, ReisMogelijkheidViewHolder holder, Trip reismogelijkheid, View detailSharedElement) {
        String sharedElementTransitionName = "reismogelijkheid_" + positionToSelect;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            holder.itemView.setTransitionName(holder.itemView.getContext().getString(R.string.sh_reismogelijkheid));
        }
        notifyItemChanged(selectedIndex);
        selectedIndex = positionToSelect;
        notifyItemChanged(positionToSelect);
        onReisMogelijkheidClickListener.onReisMogelijkClicked(reismogelijkheid, positionToSelect - 1, sharedElementTransitionName, holder.itemView);
    }

    /**
     * The item is cast to Trip, so only Trip items may reach this path. A selected row gets medium
     * elevation and any other row gets zero. setSelectedTrip must run before setReisMogelijkheid,
     * because the item view reads that flag when it shows or hides its indicators.
     */
    private void bindReisMogelijkheidView(@NonNull ReisMogelijkheidViewHolder holder, int position) {
        Trip reismogelijkheid = (Trip) reisMogelijkheden.get(position);
        boolean selected = selectedIndex == position;

        if (selected) {
            ViewCompat.setElevation(holder.itemView,
                                    holder.itemView.getResources().getDimensionPixelSize(R.dimen.medium_elevation));
        } else {
            ViewCompat.setElevation(holder.itemView, 0);
        }
        ((ReisMogelijkheidItemView) holder.itemView).setSelectedTrip(selectedIndex == position);
        ((ReisMogelijkheidItemView) holder.itemView).setReisMogelijkheid(reismogelijkheid, false, customizationOptions);
        // The lambda captures the position from bind time. A later rebind installs a fresh
        // listener with the current position.
        holder.itemView.setOnClickListener(v -> selectItem(position, holder, reismogelijkheid, v));
    }

    private void handleEerderClick(View v) {
        onReisMogelijkheidClickListener.onEerderClicked();
    }

    private void handleLaterClick(View v) {
        onReisMogelijkheidClickListener.onLaterClicked();
    }

    @Override
    public int getItemCount() {
        // The count includes the earlier, later and separator rows, not only trips.
        return reisMogelijkheden.size();
    }

    @Override
    public int getItemViewType(final int position) {
        ReisMogelijkheidListItem reismogelijkheid = reisMogelijkheden.get(position);

        // Anything that is not one of the three marker types is treated as a trip row, and
        // bindReisMogelijkheidView casts it to Trip.
        if (reismogelijkheid instanceof ReisMogelijkheidEerder)
            return TYPE_REISMOGELIJKHEID_EERDER;
        else if (reismogelijkheid instanceof ReisMogelijkheidLater)
            return TYPE_REISMOGELIJKHEID_LATER;
        else if (reismogelijkheid instanceof ReisMogelijkheidDateSeparator)
            return TYPE_REISMOGELIJKHEID_DATUM_SEPERATOR;
        else
            return TYPE_REISMOGELIJKHEID;
    }

    @Override
    public void onBindViewHolder(final @NonNull ReisMogelijkheidViewHolder holder, final int position) {
        // The earlier and later rows need no data, only click handling. A separator row shows the
        // date time stored in its item.
        switch (getItemViewType(position)) {
            case TYPE_REISMOGELIJKHEID:
                bindReisMogelijkheidView(holder, position);
                break;
            case TYPE_REISMOGELIJKHEID_EERDER:
                holder.itemView.setOnClickListener(v -> handleEerderClick(v));
                break;
            case TYPE_REISMOGELIJKHEID_LATER:
                holder.itemView.setOnClickListener(v -> handleLaterClick(v));
                break;
            case TYPE_REISMOGELIJKHEID_DATUM_SEPERATOR:
                ReisMogelijkheidDateSeparator reisMogelijkheidDateSeparator = (ReisMogelijkheidDateSeparator) reisMogelijkheden.get(position);
                ((DateSeparatorView) holder.itemView).update(reisMogelijkheidDateSeparator.getDateTime());
        }
    }

    @Override
    public ReisMogelijkheidViewHolder onCreateViewHolder(final @NonNull ViewGroup parent, final int viewType) {
        // The earlier and later rows share EerderLaterView and differ only in label and arrow
        // direction. These are set once here, because binding never touches them. An unknown view
        // type falls through to a trip row.
        switch (viewType) {
            case TYPE_REISMOGELIJKHEID_DATUM_SEPERATOR:
                DateSeparatorView dateSeparatorView = new DateSeparatorView(parent.getContext(), null);

                return new ReisMogelijkheidViewHolder(dateSeparatorView);
            case TYPE_REISMOGELIJKHEID_EERDER:
                EerderLaterView eerderReisMogelijkheidView = new EerderLaterView(parent.getContext());

                eerderReisMogelijkheidView.setLabelText(parent.getContext().getString(R.string.travel_planner_trips_list_earlier));
                eerderReisMogelijkheidView.setArrowRotation(ArrowView.Direction.TOP);

                return new ReisMogelijkheidViewHolder(eerderReisMogelijkheidView);
            case TYPE_REISMOGELIJKHEID_LATER:
                EerderLaterView laterReisMogelijkheidView = new EerderLaterView(parent.getContext());

                laterReisMogelijkheidView.setLabelText(parent.getContext().getString(R.string.travel_planner_trips_list_later));
                laterReisMogelijkheidView.setArrowRotation(ArrowView.Direction.DOWN);

                return new ReisMogelijkheidViewHolder(laterReisMogelijkheidView);
            case TYPE_REISMOGELIJKHEID: // fallthrough
            default:
                return new ReisMogelijkheidViewHolder(new ReisMogelijkheidItemView(parent.getContext(), durationFormatter));
        }
    }

    /**
     * clickedPosition is the adapter position minus one, which accounts for the leading earlier
     * row.
     */
    public interface OnReisMogelijkheidClickListener {
        void onReisMogelijkClicked(Trip reisMogelijkheid, int clickedPosition, String sharedElementTransitionName, View detailSharedElement);
        void onEerderClicked();
        void onLaterClicked();
    }

    /**
     * This holder adds nothing. Callers reach the row through itemView and cast it according to
     * the view type.
     */
    public static class ReisMogelijkheidViewHolder extends RecyclerView.ViewHolder {

        public ReisMogelijkheidViewHolder(View itemView) {
            super(itemView);
        }
    }
}
