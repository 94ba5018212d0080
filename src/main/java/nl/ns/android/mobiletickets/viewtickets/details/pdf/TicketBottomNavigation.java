/*
 * Bottom bar for the ticket pager, with previous/next buttons, a page indicator and a name label.
 * It holds its own `position`, moves it on button taps within the list's bounds and reports it
 * through `OnNavigationListener`. The owning view then moves the pager, whose page changes come
 * back through `setSelectedIndex`. Either `updateTickets` or `updateAttachments` supplies the
 * list: tickets also drive the name label, attachments only the buttons and indicator.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import nl.ns.android.commonandroid.customviews.PaintableIndicator;
import nl.ns.android.mobiletickets.domain.VervoersBewijs;
import nl.ns.spaghetti.databinding.TicketBottomNavigationViewBinding;

public final class TicketBottomNavigation extends FrameLayout {
    private final TicketBottomNavigationViewBinding binding;

    /**
     * The current index: changed by the buttons and overwritten by `setSelectedIndex` when the
     * pager changes page.
     */
    private int position;
    private List<VervoersBewijs> vervoersBewijzen;
    private List<String> attachmentUrls;

    private OnNavigationListener onNavigationListener;

    public TicketBottomNavigation(Context context) {
        this(context, null);
    }

    public TicketBottomNavigation(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = TicketBottomNavigationViewBinding.inflate(LayoutInflater.from(context), this, true);

        binding.previous.setOnClickListener( view -> {
            // Clamped at 0. The listener is told the position even when it did not change.
            if( position > 0) {
                position--;
            }

            if(onNavigationListener != null) {
                onNavigationListener.onPositionChanged(position);
            }
        });

        binding.next.setOnClickListener(view -> {
            // The ticket list wins whenever it is set, otherwise the attachment list gives the
            // bound. With 3 tickets, maxIndex is 2, so at position 2 a tap leaves it at 2 and
            // still reports 2.
            int max = vervoersBewijzen == null ? attachmentUrls.size() : vervoersBewijzen.size();
            int maxIndex = (max - 1);
            if(position < maxIndex) {
                position++;
            }

            if(onNavigationListener != null) {
                onNavigationListener.onPositionChanged(position);
            }
        });

    }

    public void setOnNavigationListener(OnNavigationListener onNavigationListener) {
        this.onNavigationListener = onNavigationListener;
    }

    /**
     * Keeps the stored position, the indicator and the name label in step with the page the pager
     * shows.
     */
    public void setSelectedIndex(int index) {
        this.position = index;
        binding.pageIndicator.setIndex(index);

        updateName(index);
    }

    public void updateAttachments(final List<String> attachmentUrls) {
        this.attachmentUrls = attachmentUrls;
        // With zero or one attachment the buttons and indicator are hidden and the indicator items
        // are left as they were.
        binding.next.setVisibility(moreThanOneInList(attachmentUrls) ? VISIBLE : GONE);
        binding.previous.setVisibility(moreThanOneInList(attachmentUrls) ? VISIBLE : GONE);
        binding.pageIndicator.setVisibility(moreThanOneInList(attachmentUrls) ? VISIBLE : GONE);
        if (moreThanOneInList(attachmentUrls)) {
            List<PaintableIndicator> items = attachmentUrls.stream()
                    .map(url -> newAttachmentIndicator(url))
                    .collect(Collectors.toList());
            binding.pageIndicator.setItems(items);
        }
    }

    public void updateTickets(final List<VervoersBewijs> tickets, int selectedIndex) {
        vervoersBewijzen = tickets;
        binding.next.setVisibility(moreThanOneInList(tickets) ? VISIBLE : GONE);
        binding.previous.setVisibility(moreThanOneInList(tickets) ? VISIBLE : GONE);
        binding.pageIndicator.setVisibility(moreThanOneInList(tickets) ? VISIBLE : GONE);
        // One indicator per ticket. The list only needs building when there are several, since the
        // indicator is hidden otherwise.
        if (moreThanOneInList(tickets)) {
            List<PaintableIndicator> items = tickets.stream()
                    .map(url -> newTicketIndicator(url))
                    .collect(Collectors.toList());
            binding.pageIndicator.setItems(items);
        }

        // `selectedIndex` must be a valid index into `tickets`, or `get` throws.
        updateName(selectedIndex);
    }

    private boolean moreThanOneInList(List<?> list) {
        // The list must not be null.
        return list.size() > 1;
    }

    private void updateName(final int selectedIndex) {
        // Only ticket lists set a name. In attachment mode the label keeps whatever text it
        // already has.
        if (vervoersBewijzen != null) binding.name.setText(vervoersBewijzen.get(selectedIndex).getName());
    }

    private PaintableIndicator newTicketIndicator(final VervoersBewijs vervoersBewijs) {
        // The ticket argument is unused. Every indicator is the same kind of view, and only the
        // item count matters.
        return new TicketViewFlipperIndicator(getContext());
    }

    private PaintableIndicator newAttachmentIndicator(final String s) {
        return new TicketViewFlipperIndicator(getContext());
    }

    public interface OnNavigationListener {
        void onPositionChanged(int position);
    }

}
