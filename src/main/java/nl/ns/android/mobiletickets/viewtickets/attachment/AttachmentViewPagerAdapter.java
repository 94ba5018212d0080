/*
 * Shows each attachment URL of a ticket as one page in a ViewPager, with a FlippableTicketView per
 * page. The constructor takes the URL list from the ticket, `getCount` follows its size, and
 * `instantiateItem` builds a page view on first use and caches it by position. Pages that go off
 * screen are removed from the container but stay in the cache, so returning to a page re-adds the
 * same view.
 */
package nl.ns.android.mobiletickets.viewtickets.attachment;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.viewtickets.details.pdf.FlippableTicketView;

public class AttachmentViewPagerAdapter extends PagerAdapter {
    private final List<String> attachments;
    /**
     * Entries are never removed here, so each position keeps its first-built view for the
     * adapter's lifetime, and `getView` can return it even while it is detached.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Ticket ticket;

    public AttachmentViewPagerAdapter(final Ticket ticket) {
        this.attachments = ticket.getAttachmentUrls();
        this.ticket = ticket;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object layout) {
        // PagerAdapter's default for this overload forwards to the View overload below, which also
        // removes the view, so the removal runs twice.
        super.destroyItem(container, position, layout);
        container.removeView((View)layout);
    }

    // Return the number of views available.
    @Override
    public int getCount() {
        return attachments.size();
    }

    public View getView(int position) {
        return views.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        if (position >= attachments.size()) return null;
        View layout = views.get(position);
        // The view is only built and given its attachment the first time a position is shown;
        // later calls reuse the cached view.
        if (layout == null) {
            layout = new FlippableTicketView(container.getContext());
            ((FlippableTicketView)layout).setAttachment(attachments.get(position), ticket);
        }

        container.addView(layout);
        views.put(position, layout);

        return layout;
    }

    @Override
    public void destroyItem(@NonNull final View collection, final int position, @NonNull final Object o) {
        ((ViewPager) collection).removeView((View) o);
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object o) {
        // Each page's key object is its view, so identity comparison is enough.
        return view == o;
    }
}
