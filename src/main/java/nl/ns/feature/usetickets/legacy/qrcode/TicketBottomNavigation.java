/*
 * Bottom bar for paging through a ticket's travel documents or attachments, with previous and next
 * buttons, a page indicator and a name label. updateTickets or updateAttachments supplies the list
 * and hides the buttons and indicator unless it has more than one entry. setSelectedIndex syncs
 * the tracked position, indicator and name with the page shown. Button clicks step the position
 * within bounds and report it to the OnNavigationListener, which TicketPdfView uses to move its
 * pager.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.stream.Collectors;

import nl.ns.android.commonandroid.customviews.PaintableIndicator;
import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs;
import nl.ns.spaghetti.databinding.TicketBottomNavigationViewBinding;

public final class TicketBottomNavigation extends FrameLayout {

    private final TicketBottomNavigationViewBinding binding;

    /**
     * When tickets is set, it decides the last index and the name label; attachments is used only
     * while tickets is null.
     */
    private List<VervoersBewijs> tickets;
    private List<String> attachments;

    private int position;
    private OnNavigationListener listener;

    public TicketBottomNavigation(Context context) {
        this(context, null);
    }

    public TicketBottomNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = TicketBottomNavigationViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.previous.setOnClickListener(this::onPreviousClicked);
        binding.next.setOnClickListener(this::onNextClicked);
    }

    private void onPreviousClicked(View view) {
        if (position > 0)
            position--;
        if (listener != null)
            listener.onPositionChanged(position);
    }

    private void onNextClicked(View view) {
        // The last index comes from tickets when set, otherwise from attachments; e.g. three
        // attachments give last = 2, so a click at position 2 stays at 2.
        int last = tickets == null ? attachments.size() - 1 : tickets.size() - 1;
        if (position < last)
            position++;
        if (listener != null)
            listener.onPositionChanged(position);
    }

    private PaintableIndicator createAttachmentIndicator(String attachmentUrl) {
        return new TicketViewFlipperIndicator(getContext());
    }

    private PaintableIndicator createTicketIndicator(VervoersBewijs vervoersBewijs) {
        return new TicketViewFlipperIndicator(getContext());
    }

    /**
     * Package-level access to createTicketIndicator for code that holds a navigation instance.
     */
    static PaintableIndicator ticketIndicatorFor(TicketBottomNavigation navigation, VervoersBewijs vervoersBewijs) {
        return navigation.createTicketIndicator(vervoersBewijs);
    }

    private boolean hasMultiple(List<?> ticket) {
        return ticket.size() > 1;
    }

    private void showTicketName(int position) {
        if (tickets != null) {
            // Precondition: position must be a valid index into tickets.
            binding.name.setText(tickets.get(position).getName());
        }
    }

    public void setOnNavigationListener(OnNavigationListener listener) {
        this.listener = listener;
    }

    /**
     * Called from the pager's page change, so the buttons step from the page actually shown and
     * not only from their own clicks.
     */
    public void setSelectedIndex(int index) {
        this.position = index;
        binding.pageIndicator.setIndex(index);
        showTicketName(index);
    }

    public void updateAttachments(List<String> attachmentUrls) {
        attachments = attachmentUrls;
        binding.next.setVisibility(hasMultiple(attachmentUrls) ? View.VISIBLE : View.GONE);
        binding.previous.setVisibility(hasMultiple(attachmentUrls) ? View.VISIBLE : View.GONE);
        binding.pageIndicator.setVisibility(hasMultiple(attachmentUrls) ? View.VISIBLE : View.GONE);
        // With one entry or none, the indicator keeps its earlier items but is hidden.
        if (hasMultiple(attachmentUrls)) {
            List<PaintableIndicator> attachmentIndicators = attachmentUrls.stream().map(this::createAttachmentIndicator).collect(Collectors.toList());
            binding.pageIndicator.setItems(attachmentIndicators);
        }
    }

    public void updateTickets(List<VervoersBewijs> tickets, int selectedPosition) {
        this.tickets = tickets;
        binding.next.setVisibility(hasMultiple(tickets) ? View.VISIBLE : View.GONE);
        binding.previous.setVisibility(hasMultiple(tickets) ? View.VISIBLE : View.GONE);
        binding.pageIndicator.setVisibility(hasMultiple(tickets) ? View.VISIBLE : View.GONE);
        if (hasMultiple(tickets)) {
            List<PaintableIndicator> ticketIndicators = tickets.stream().map(this::createTicketIndicator).collect(Collectors.toList());
            binding.pageIndicator.setItems(ticketIndicators);
        }
        showTicketName(selectedPosition);
    }

    public interface OnNavigationListener {
        void onPositionChanged(int position);
    }
}
