/*
 * Supplies a ViewPager with one FlippableTicketView per VervoersBewijs, filled with that
 * document's front and back file URLs. Views are created on first request and cached by position,
 * so returning to a page reuses its view; a null list is treated as empty and gives zero pages.
 */
package nl.ns.feature.usetickets.legacy.qrcode;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

import nl.ns.lib.usetickets.legacy.domain.model.VervoersBewijs;

public final class TicketViewPagerAdapter extends PagerAdapter {

    private final SparseArray<View> views = new SparseArray<>();
    private final List<VervoersBewijs> tickets;

    public TicketViewPagerAdapter(List<VervoersBewijs> tickets) {
        this.tickets = tickets == null ? new ArrayList<>() : tickets;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view only leaves the container; it stays in the cache for reuse.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return tickets.size();
    }

    public View getView(int position) {
        return views.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (position >= tickets.size())
            throw new IllegalStateException("Cannot find ticket for position! position=" + position + ", size=" + tickets.size());
        View view = views.get(position);
        if (view == null) {
            FlippableTicketView flippableTicketView = new FlippableTicketView(container.getContext());
            flippableTicketView.setTicket(tickets.get(position));
            view = flippableTicketView;
        }

        container.addView(view);
        views.put(position, view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
