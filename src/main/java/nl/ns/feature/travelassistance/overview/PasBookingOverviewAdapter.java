/*
 * Shows booking summaries in a RecyclerView, one PasBookingOverviewBookingView per row. The
 * constructor sorts the list with PasBookingDateComparator, putting future bookings first. When a
 * row is bound, the adapter also works out whether that row is where future bookings end and past
 * ones begin, so the view can show a separator there.
 */
package nl.ns.feature.travelassistance.overview;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import nl.ns.lib.travelassistance.booking.model.TravelAssistanceBookingSummary;

public class PasBookingOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final List bookings;

	public PasBookingOverviewAdapter(List<TravelAssistanceBookingSummary> bookings) {
		// Collections.sort reorders the caller's list in place, so the caller sees the sorted
		// order too.
		Collections.sort(bookings, new PasBookingDateComparator());
		this.bookings = bookings;
	}

	private TravelAssistanceBookingSummary getBooking(int position) {
		return (TravelAssistanceBookingSummary) bookings.get(position);
	}

	/**
	 * A row is a transition when the row above it is in the future and this row is in the past;
	 * for example, row 3 qualifies if row 2 is future and row 3 is past. Row 0 never qualifies
	 * because it has no row above.
	 */
	private boolean isTransitionPosition(int position) {
		if (position == 0) {
			return false;
		}

		boolean inFutureNext = getBooking(position - 1).isInFuture();
		boolean inPastCurrent = getBooking(position).isInPast();

		return inFutureNext && inPastCurrent;
	}

	@Override
	public int getItemCount() {
		return bookings.size();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		TravelAssistanceBookingSummary booking = getBooking(position);
		ViewHolderBooking.getBookingView((ViewHolderBooking) holder).bind(booking, isTransitionPosition(position));
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// There is a single view type, so every holder wraps a new booking view, and
		// ViewHolderBooking casts its itemView back to that type.
		return new ViewHolderBooking(new PasBookingOverviewBookingView(parent.getContext()));
	}

	public static class ViewHolderBooking extends RecyclerView.ViewHolder {

		private PasBookingOverviewBookingView bookingView;

		public ViewHolderBooking(@NonNull View itemView) {
			super(itemView);
			bookingView = (PasBookingOverviewBookingView) itemView;
		}

		static PasBookingOverviewBookingView getBookingView(ViewHolderBooking holder) {
			return holder.bookingView;
		}
	}
}
