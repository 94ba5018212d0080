/*
 * Hosts a TicketViewPager and a TicketBottomNavigation and keeps them in step both ways. A swipe
 * or setCurrentItem fires onPageSelected, which updates the navigation's index and name and
 * notifies the visible-item listener; navigation clicks come back through onPositionChanged and
 * move the pager. setAttachment and setTicket each install a new adapter, allow swiping only for
 * more than one page, fill the navigation and then select the starting page.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import nl.ns.android.mobiletickets.viewtickets.details.pdf.OnVisibleVervoersbewijsChangeListener;
import nl.ns.feature.usetickets.legacy.databinding.ViewTicketPdfBinding;
import nl.ns.lib.usetickets.legacy.domain.model.Ticket;

public final class TicketPdfView extends FrameLayout implements TicketBottomNavigation.OnNavigationListener {

    private final ViewTicketPdfBinding binding;
    private OnVisibleVervoersbewijsChangeListener listener;

    public TicketPdfView(Context context) {
        this(context, null);
    }

    public TicketPdfView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewTicketPdfBinding.inflate(LayoutInflater.from(context), this, true);

        binding.ticketPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                binding.bottomNavigation.setSelectedIndex(position);
                // Only setTicket assigns listener, so after setAttachment alone page changes are
                // not reported.
                if (listener != null)
                    listener.onChanged(position);
            }
        });

        binding.bottomNavigation.setOnNavigationListener(this);
    }

    @Override
    public void onPositionChanged(int position) {
        binding.ticketPager.setCurrentItem(position);
    }

    public void setAttachment(Ticket ticket, int selectedIndex) {
        AttachmentViewPagerAdapter adapter = new AttachmentViewPagerAdapter(ticket);
        binding.ticketPager.setAdapter(adapter);
        binding.ticketPager.setPagingEnabled(ticket.getAttachmentUrls().size() > 1);
        binding.bottomNavigation.updateAttachments(ticket.getAttachmentUrls());
        // The page is selected last, after the adapter and navigation have their data, so any
        // onPageSelected it triggers finds the navigation filled.
        binding.ticketPager.setCurrentItem(selectedIndex);
    }

    public void setTicket(Ticket ticket, int selectedIndex, OnVisibleVervoersbewijsChangeListener listener) {
        TicketViewPagerAdapter adapter = new TicketViewPagerAdapter(ticket.getVervoersBewijzen());
        binding.ticketPager.setAdapter(adapter);
        binding.ticketPager.setPagingEnabled(ticket.getVervoersBewijzen().size() > 1);
        binding.bottomNavigation.updateTickets(ticket.getVervoersBewijzen(), selectedIndex);
        binding.ticketPager.setCurrentItem(selectedIndex);
        // Stored after setCurrentItem, so a page change fired by that call does not reach this
        // listener.
        this.listener = listener;
    }
}
