/*
 * Shows bookings in a RecyclerView with one PasBookingOverviewBookingView per row, in the order
 * PasBookingDateComparator gives. Each bind passes the row's booking and whether the row shows its
 * separator, which isPastAfterFuture works out from the row before it.
 */
package nl.ns.component.travelassistance.overview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import nl.ns.feature.travelassistance.overview.PasBookingDateComparator;
import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary;

public class PasBookingOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<TravelAssistanceBookingSummary> bookings;

    public PasBookingOverviewAdapter(List<TravelAssistanceBookingSummary> bookings) {
        // Sorts the passed list in place, so the caller's list is reordered too. This adapter
        // keeps that same list, so later changes to it show up here.
        Collections.sort(bookings, new PasBookingDateComparator());
        this.bookings = bookings;
    }

    private TravelAssistanceBookingSummary getBooking(int index) {
        return bookings.get(index);
    }

    /**
     * True only where the previous row is in the future and this one is in the past; row 0 never
     * qualifies. For rows future, future, past, past only row 2 returns true.
     */
    private boolean isPastAfterFuture(int position) {
        if (position == 0) {
            return false;
        }
        final boolean previousIsInFuture = getBooking(position - 1).isInFuture();
        final boolean isInPast = getBooking(position).isInPast();
        return previousIsInFuture && isInPast;
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final TravelAssistanceBookingSummary booking = getBooking(position);
        final boolean showSeparator = isPastAfterFuture(position);

        // The cast holds because onCreateViewHolder creates a ViewHolderBooking for every
        // viewType.
        final ViewHolderBooking viewHolderBooking = (ViewHolderBooking) holder;
        final PasBookingOverviewBookingView bookingView = viewHolderBooking.getBookingView();
        bookingView.bind(booking, showSeparator);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final PasBookingOverviewBookingView newView = new PasBookingOverviewBookingView(parent.getContext());
        return new ViewHolderBooking(newView);
    }

    /**
     * Keeps the row view already cast, so binding needs no lookup; the constructor throws a
     * ClassCastException if itemView is not a PasBookingOverviewBookingView.
     */
    public static class ViewHolderBooking extends RecyclerView.ViewHolder {
        private PasBookingOverviewBookingView bookingView;

        public ViewHolderBooking(View itemView) {
            super(itemView);
            this.bookingView = (PasBookingOverviewBookingView) itemView;
        }

        PasBookingOverviewBookingView getBookingView() {
            return this.bookingView;
        }
    }
}
