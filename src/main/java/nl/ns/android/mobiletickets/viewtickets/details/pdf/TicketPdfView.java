/*
 * Pairs a ViewPager of ticket or attachment pages with a TicketBottomNavigation and keeps the two
 * in sync both ways. Page swipes update the bar's selected index and an optional visibility
 * listener. Bar button taps come back through `onPositionChanged` and move the pager. One of the
 * two setters chooses the page source, and each replaces the adapter, enables swiping only for
 * more than one page, fills the bar and jumps to the start position.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import javax.annotation.Nullable;

import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.viewtickets.attachment.AttachmentViewPagerAdapter;
import nl.ns.spaghetti.databinding.ViewTicketPdfBinding;

public final class TicketPdfView extends FrameLayout implements TicketBottomNavigation.OnNavigationListener {

    private final ViewTicketPdfBinding binding;

    private OnVisibleVervoersbewijsChangeListener onVisibleVervoersbewijsChangeListener;

    public TicketPdfView(Context context) {
        this(context, null);
    }

    public TicketPdfView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        binding = ViewTicketPdfBinding.inflate(LayoutInflater.from(context), this, true);

        // Runs when the visible page changes, whether by swipe or by `setCurrentItem`. The bar's
        // position and name follow the pager here.
        binding.ticketPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                binding.bottomNavigation.setSelectedIndex(position);
                if (onVisibleVervoersbewijsChangeListener != null)
                    onVisibleVervoersbewijsChangeListener.onChanged(position);
            }
        });

        binding.bottomNavigation.setOnNavigationListener(this);
    }

    @Override
    public void onPositionChanged(final int position) {
        // Moving the pager fires `onPageSelected`, which sets the bar to the position it already
        // holds, so the round trip ends there.
        binding.ticketPager.setCurrentItem(position);
    }

    public void setAttachment(final Ticket ticket, int startPosition) {
        AttachmentViewPagerAdapter attachmentPagerAdapter = new AttachmentViewPagerAdapter(ticket);
        binding.ticketPager.setAdapter(attachmentPagerAdapter);
        // With one page, swiping is turned off, matching the bar, which hides its buttons for a
        // single item.
        binding.ticketPager.setPagingEnabled(ticket.getAttachmentUrls().size() > 1);
        binding.bottomNavigation.updateAttachments(ticket.getAttachmentUrls());
        // Runs after the adapter and bar are set, so the resulting page selection finds the bar
        // ready.
        binding.ticketPager.setCurrentItem(startPosition);
    }

    public void setTicket(final Ticket ticket, final int startPosition, final OnVisibleVervoersbewijsChangeListener onVisibleVervoersbewijsChangeListener) {
        TicketViewPagerAdapter ticketViewPagerAdapter = new TicketViewPagerAdapter(ticket.getVervoersBewijzen());
        binding.ticketPager.setAdapter(ticketViewPagerAdapter);
        // Swiping is enabled only with more than one transport ticket.
        binding.ticketPager.setPagingEnabled(ticket.getVervoersBewijzen().size() > 1);
        binding.bottomNavigation.updateTickets(ticket.getVervoersBewijzen(), startPosition);
        binding.ticketPager.setCurrentItem(startPosition);
        // Assigned after `setCurrentItem`, so the selection made above reaches only a listener set
        // by an earlier call, not this one.
        this.onVisibleVervoersbewijsChangeListener = onVisibleVervoersbewijsChangeListener;
    }
}
