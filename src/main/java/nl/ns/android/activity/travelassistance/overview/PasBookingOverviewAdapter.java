/*
 * Feeds booking rows to a RecyclerView: it sorts the bookings with PasBookingDateComparator once
 * in the constructor, then binds each position to a booking view together with whether to show a
 * separator above it. The separator marks the first row where the list passes from future bookings
 * to past ones. Every row uses one view type.
 */
package nl.ns.android.activity.travelassistance.overview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import nl.ns.android.activity.travelassistance.domain.PersonalAssistanceBookingSummary;

public class PasBookingOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<PersonalAssistanceBookingSummary> bookings;

    public static class ViewHolderBooking extends RecyclerView.ViewHolder {
        private PasBookingOverviewBookingView bookingView;

        public ViewHolderBooking(View v) {
            super(v);
            // The cast needs a PasBookingOverviewBookingView, which onCreateViewHolder always
            // supplies.
            bookingView = (PasBookingOverviewBookingView) v;
        }

        static PasBookingOverviewBookingView getBookingView(ViewHolderBooking viewHolder) {
            return viewHolder.bookingView;
        }
    }

    public PasBookingOverviewAdapter(List<PersonalAssistanceBookingSummary> bookings) {
        // Sort bookings before storing in adapter
        Collections.sort(bookings, new PasBookingDateComparator());
        // Collections.sort reorders the caller's list in place, so the caller sees the new order
        // and the adapter keeps that same list.
        this.bookings = bookings;
    }

    private PersonalAssistanceBookingSummary getItem(int position) {
        return bookings.get(position);
    }

    private boolean isFuturePastTranslation(int itemPosition) {
        // The first row has no predecessor, so it never gets a separator.
        if (itemPosition == 0) {
            return false;
        }

        // A missing departure time counts as not in the future, a missing arrival time as not in the past.
        boolean previousItemIsInTheFuture = getItem(itemPosition - 1).isInFuture();
        PersonalAssistanceBookingSummary currentItem = getItem(itemPosition);
        // E.g. future A, future B, past C: row 1 gives false because B has not arrived, row 2
        // gives true because B is in the future and C has arrived.
        boolean currentItemIsInThePast = currentItem.getArrivalDateTime() != null
                && currentItem.getArrivalDateTime().isInThePast(TimeZone.getDefault());

        //if translation from future to past, then true
        return previousItemIsInTheFuture && currentItemIsInThePast;
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        PersonalAssistanceBookingSummary linkedBooking = getItem(position);
        boolean showSeparator = isFuturePastTranslation(position);

        ViewHolderBooking.getBookingView((ViewHolderBooking) viewHolder).update(linkedBooking, showSeparator);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same view.
        return new ViewHolderBooking(new PasBookingOverviewBookingView(parent.getContext()));
    }
}
