/*
 * Vertical RecyclerView that lists a ticket's travel documents. Each call to setTicket installs a
 * new adapter. Tapping one item opens TicketPdfActivity at that index with both flags false. The
 * second callback opens it at index 0 with the first flag true. The lambdas return Unit.INSTANCE
 * because the adapter takes Kotlin function types.
 */
package nl.ns.android.mobiletickets.viewtickets.details;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketPdfActivity;

public class VervoersBewijzenView extends RecyclerView {

    public VervoersBewijzenView(Context context) {
        this(context, null);
    }

    public VervoersBewijzenView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    public void setTicket(Ticket ticket, boolean isEnabled) {
        setAdapter(new VervoersBewijsAdapter(ticket.getVervoersBewijzen(), ticket, isEnabled,
                (selectedTicket, index) -> {
                    TicketPdfActivity.Companion.navigateTo(getContext(), selectedTicket, index, false, false);
                    return Unit.INSTANCE;
                },
                selectedTicket -> {
                    TicketPdfActivity.Companion.navigateTo(getContext(), selectedTicket, 0, true, false);
                    return Unit.INSTANCE;
                }));
    }

}
