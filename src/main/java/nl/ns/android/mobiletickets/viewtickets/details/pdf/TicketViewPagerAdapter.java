/*
 * Supplies one FlippableTicketView page per VervoersBewijs to a ViewPager, built on first use and
 * cached by position. A page's front and back images come from the item at its position. Leaving
 * pages are removed from the container but kept in the cache, so `getView` and later visits reuse
 * them.
 */
package nl.ns.android.mobiletickets.viewtickets.details.pdf;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import nl.ns.android.mobiletickets.domain.VervoersBewijs;

public final class TicketViewPagerAdapter extends PagerAdapter {
    private final List<VervoersBewijs> vervoersBewijzen;
    private final SparseArray<View> views = new SparseArray<>();

    public TicketViewPagerAdapter(final List<VervoersBewijs> vervoersBewijzen) {
        // A null list is treated as empty, so the pager gets zero pages rather than failing in
        // `getCount`.
        this.vervoersBewijzen = vervoersBewijzen != null ? vervoersBewijzen : new ArrayList<>();
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position, @NonNull final Object layout) {
        // Only removes the view. It does not call the superclass, whose default routes to an
        // overload this class does not provide.
        container.removeView((View)layout);
    }

    // Return the number of views available.
    @Override
    public int getCount() {
        return vervoersBewijzen.size();
    }

    public View getView(final int position) {
        return views.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // A position past the end throws with the position and size in the message.
        if (position >= vervoersBewijzen.size()) throw new IllegalStateException("Cannot find ticket for position! position=" + position + ", size=" + vervoersBewijzen.size());
        View layout = views.get(position);
        if (layout == null) {
            // Built and filled only once per position; later calls re-add the cached view.
            layout = new FlippableTicketView(container.getContext());
            ((FlippableTicketView)layout).setTicket(vervoersBewijzen.get(position));
        }

        container.addView(layout);
        views.put(position, layout);

        return layout;
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object o) {
        // Each page's key object is its view, so identity comparison is enough.
        return view == o;
    }
}
