/*
 * Keeps a swipeable pager and a bottom navigation bar in step on phone layouts, showing either a
 * ticket's attachments or its vervoersbewijzen. init inflates the layout into this frame and wires
 * both directions: selecting a pager page updates the navigation's selected index and notifies the
 * optional listener, while a navigation tap arrives through onPositionChanged and moves the pager.
 * Callers then fill the view with setAttachment or setTicket. Each of these replaces the pager
 * adapter, turns on swiping only when there is more than one item, refreshes the navigation and
 * jumps to the given position.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.viewtickets.attachment.AttachmentViewPagerAdapter;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.feature.usetickets.legacy.qrcode.TicketViewPager;
import nl.ns.spaghetti.R;

public class TicketPdfPhoneMediatorView extends FrameLayout implements TicketBottomNavigation.OnNavigationListener {

    private TicketViewPager ticketPager;

    private TicketBottomNavigation bottomNavigation;

    /**
     * Assigned only by setTicket and null before that. setAttachment leaves it unchanged, so an
     * earlier listener keeps receiving page changes.
     */
    private OnVisibleVervoersbewijsChangeListener onVisibleVervoersbewijsChangeListener;

    public TicketPdfPhoneMediatorView(final Context context) {
        super(context);

        init(context);
    }

    public TicketPdfPhoneMediatorView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(final Context context) {
        final SuperAndroidQuery query;

        query = new SuperAndroidQuery(View.inflate(context, R.layout.view_ticket_details_phone, this));

        ticketPager = query.id(R.id.ticketPager).getView(TicketViewPager.class);
        // The callback reads bottomNavigation, which is assigned a few lines below, so it depends
        // on no page being selected before init finishes.
        ticketPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                bottomNavigation.setSelectedIndex(position);

                if (onVisibleVervoersbewijsChangeListener != null) {
                    onVisibleVervoersbewijsChangeListener.onChanged(position);
                }
            }
        });

        bottomNavigation = query.id(R.id.bottomNavigation).getView(TicketBottomNavigation.class);
        bottomNavigation.setOnNavigationListener(this);
    }

    @Override
    public void onPositionChanged(final int position) {
        ticketPager.setCurrentItem(position);
    }

    public void setAttachment(final Ticket ticket, final int position) {
        final AttachmentViewPagerAdapter adapter;

        adapter = new AttachmentViewPagerAdapter(ticket);

        ticketPager.setAdapter(adapter);
        // With a single attachment URL, swiping is disabled and the pager shows one fixed page;
        // two or more URLs make it swipeable.
        ticketPager.setPagingEnabled(ticket.getAttachmentUrls().size() > 1);

        bottomNavigation.updateAttachments(ticket.getAttachmentUrls());

        // Runs after setAdapter, so the position indexes the new adapter's pages and not those of
        // the previous one.
        ticketPager.setCurrentItem(position);
    }

    public void setTicket(final Ticket ticket, final int position, final OnVisibleVervoersbewijsChangeListener onVisibleVervoersbewijsChangeListener) {
        final TicketViewPagerAdapter adapter;

        adapter = new TicketViewPagerAdapter(ticket.getVervoersBewijzen());

        ticketPager.setAdapter(adapter);
        ticketPager.setPagingEnabled(ticket.getVervoersBewijzen().size() > 1);

        // Unlike updateAttachments, the navigation receives the start position here as well as the
        // list.
        bottomNavigation.updateTickets(ticket.getVervoersBewijzen(), position);

        ticketPager.setCurrentItem(position);

        // Assigned last, so a page-selected callback triggered by the setCurrentItem call above
        // still reaches the previous listener, or none.
        this.onVisibleVervoersbewijsChangeListener = onVisibleVervoersbewijsChangeListener;
    }
}
