/*
 * RecyclerView adapter that shows one PasBookingOverviewBookingView per booking. Rows follow
 * PasBookingDateComparator order: upcoming departures earliest first, then past ones latest first.
 * For each row it also tells the view whether that row is the first past booking after the
 * upcoming ones.
 */
package nl.ns.android.activity.personalassistance.overview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import nl.ns.android.activity.personalassistance.domain.PersonalAssistanceBooking;

public class PasBookingOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context activity;

    private List<PersonalAssistanceBooking> bookings;

    public PasBookingOverviewAdapter(List<PersonalAssistanceBooking> bookings, Context context) {

        // Collections.sort reorders the caller's list in place, so the caller sees the sorted
        // order too.
        Collections.sort(bookings, new PasBookingDateComparator());

        this.bookings = bookings;
        this.activity = context;
    }

    private PersonalAssistanceBooking getItem(int position) {
        return bookings.get(position);
    }

    /**
     * True only at the boundary between the two sections. With [future A, future B, past C],
     * position 1 gives prev true but next false. Position 2 gives prev true and next true, so only
     * C is marked. Position 0 is never marked.
     */
    private boolean isFuturePastTranslation(int position) {
        if (position == 0) {
            return false;
        }
        boolean prev = getItem(position - 1).isInFuture();

        // A booking without a departure time counts as not in the past.
        boolean next = getItem(position).getDepartureDateTime() != null
                && getItem(position).getDepartureDateTime().isInThePast(TimeZone.getDefault());

        return prev && next;
    }

    @Override
    public int getItemCount() {
        return bookings.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PersonalAssistanceBooking booking = getItem(position);
        ((ViewHolderBooking) holder).bookingView.update(booking, isFuturePastTranslation(position));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same view type, so viewType is ignored and the cast in
        // onBindViewHolder always succeeds.
        return new ViewHolderBooking(new PasBookingOverviewBookingView(activity));
    }

    public static class ViewHolderBooking extends RecyclerView.ViewHolder {
        private PasBookingOverviewBookingView bookingView;

        public ViewHolderBooking(View itemView) {
            super(itemView);
            bookingView = (PasBookingOverviewBookingView) itemView;
        }
    }
}
