/*
 * Supplies a ViewPager with one FlippableTicketView per attachment URL of a ticket, each showing
 * that attachment on its front side. Pages are built lazily in instantiateItem and cached by
 * position, so a page swiped away and back reuses the same view instead of being rebuilt; getView
 * exposes that cache to callers.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import nl.ns.lib.usetickets.legacy.domain.model.Ticket;

public class AttachmentViewPagerAdapter extends PagerAdapter {

    /**
     * Cache of created pages keyed by position; destroyItem only detaches a view from the
     * container, and the cached view is added again when its page returns.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final List<String> attachmentUrls;
    private final Ticket ticket;

    public AttachmentViewPagerAdapter(Ticket ticket) {
        attachmentUrls = ticket.getAttachmentUrls();
        this.ticket = ticket;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return attachmentUrls.size();
    }

    public View getView(int position) {
        return views.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A position past the end of the list yields null instead of a page.
        if (position >= attachmentUrls.size())
            return null;
        View view = views.get(position);
        if (view == null) {
            FlippableTicketView flippableTicketView = new FlippableTicketView(container.getContext());
            flippableTicketView.setAttachment(attachmentUrls.get(position), ticket);
            view = flippableTicketView;
        }

        container.addView(view);
        views.put(position, view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
