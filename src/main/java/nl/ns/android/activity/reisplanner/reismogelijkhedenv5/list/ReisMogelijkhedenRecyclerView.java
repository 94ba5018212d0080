/*
 * Shows travel advice as a vertical list. setReisAdvies copies the trips, inserts date separator
 * items where the day changes, wraps the result in a leading earlier item and a trailing later
 * item, picks the selected index and installs a fresh adapter. The layout manager runs a staggered
 * shrink and slide animation after each layout pass while the animate flag from the last
 * setReisAdvies call is true. An item decorator spaces the rows vertically.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.willowtreeapps.spruce.Spruce;
import com.willowtreeapps.spruce.animation.DefaultAnimations;
import com.willowtreeapps.spruce.sort.DefaultSort;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.customization.OverviewCustomizationOptions;
import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.util.Constants;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;
import nl.ns.android.util.recyclerview.VerticalSpaceItemDecorator;
import nl.ns.commonandroid.reisplanner.ReisMogelijkheidListItem;
import nl.ns.commonandroid.util.ScreenDensityUtil;

public class ReisMogelijkhedenRecyclerView extends RecyclerView {

    private ReisMogelijkhedenRecyclerAdapter adapter;
    private boolean animate;
    private List<ReisMogelijkheidListItem> reisMogelijkhedenListItems;

    public ReisMogelijkhedenRecyclerView(final Context context) {
        this(context, null);
    }

    /**
     * Appends each item in order. When a trip departs on a different day than the request date or
     * the previous trip, a separator for its departure is inserted just before it, at size - 1.
     * For example, with a Monday request and trips at Monday 23:30 and Tuesday 00:15, a separator
     * is placed before the Tuesday trip. The contains check skips a separator equal to one already
     * in the list.
     */
    private ArrayList<ReisMogelijkheidListItem> addDateSeperatorIfNeeded(ArrayList<ReisMogelijkheidListItem> items, Date date) {
        Trip lastTrip = null;
        ArrayList<ReisMogelijkheidListItem> itemsWithDateSeperators = new ArrayList<>();

        for (ReisMogelijkheidListItem item : items) {
            itemsWithDateSeperators.add(item);
            if (item instanceof Trip) {
                Trip trip = (Trip) item;

                if (adviceIsForAnotherDay(trip, lastTrip, date)) {
                    if (!itemsWithDateSeperators.contains((new ReisMogelijkheidDateSeparator(trip.getDepartureDateTime())))) {
                        itemsWithDateSeperators.add(itemsWithDateSeperators.size() - 1, new ReisMogelijkheidDateSeparator(trip.getDepartureDateTime()));
                    }
                }
                // lastTrip only advances on Trip items, so other items between trips do not reset
                // the comparison.
                lastTrip = trip;
            }
        }

        return itemsWithDateSeperators;
    }

    /**
     * Returns true when the trip has a departure time and that time falls on a different day than
     * the request date, taken in Constants.DEFAULT_TIMEZONE, or on a different day than the
     * previous trip's departure. A null departure on the trip disables both tests. A missing
     * previous trip or previous departure disables only the second test.
     */
    private boolean adviceIsForAnotherDay(Trip trip, Trip lastTrip, Date date) {
        return (trip.getDepartureDateTime() != null && !trip.getDepartureDateTime().isSameDayAs(DateTime.forInstant(date.getTime(), Constants.DEFAULT_TIMEZONE)))
            || (trip.getDepartureDateTime() != null && lastTrip != null && lastTrip.getDepartureDateTime() != null && !trip.getDepartureDateTime().isSameDayAs(lastTrip.getDepartureDateTime()));
    }

    /**
     * Returns the trip-list index of the last trip flagged optimal, or the selectedIndex passed in
     * if none is flagged. setReisAdvies passes -1, so -1 comes back when no trip is optimal.
     */
    private int getOptimaleReisIndex(MivaTec advice, int selectedIndex) {
        for (int i = 0; i < advice.getTrips().size(); i++) {
            if (advice.getTrips().get(i).isOptimal()) {
                selectedIndex = i;
            }
        }
        return selectedIndex;
    }

    public ReisMogelijkhedenRecyclerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(Recycler recycler, State state) {
                super.onLayoutChildren(recycler, state);
                // animate is read on every layout pass, so the animation repeats on each relayout
                // while the flag is true.
                if (animate) {
                    // The animation is staggered by 50 ms. Each animator runs for 400 ms, and the
                    // slide starts at minus the list's width.
                    new Spruce.SpruceBuilder(ReisMogelijkhedenRecyclerView.this)
                        .sortWith(new DefaultSort(50))
                        .animateWith(
                                DefaultAnimations.shrinkAnimator(ReisMogelijkhedenRecyclerView.this, 400),
                                ObjectAnimator.ofFloat(ReisMogelijkhedenRecyclerView.this, "translationX", -ReisMogelijkhedenRecyclerView.this.getWidth(), 0)
                                              .setDuration(400))
                        .start();
                }
            }
        });

        // Rows are separated by one unit converted to pixels for the screen density.
        addItemDecoration(new VerticalSpaceItemDecorator(ScreenDensityUtil.convertToPixels(1, getContext())));
    }

    public void setReisAdvies(TravelRequest travelRequest, MivaTec advice, OverviewCustomizationOptions customizationOptions, ReisMogelijkhedenRecyclerAdapter.OnReisMogelijkheidClickListener listener, boolean animate, int optimalIndex, ReisDuurDurationFormatter durationFormatter) {
        this.animate = animate;

        int selectedIndex = optimalIndex;

        // Separators are computed on a copy of the trips, before the earlier and later items
        // exist, so only the request date and the trip order decide where they go.
        reisMogelijkhedenListItems = addDateSeperatorIfNeeded(new ArrayList<>(advice.getTrips()), travelRequest.getDate());
        // The earlier item must sit at position 0, because the adapter adds one to the selected
        // index for it.
        reisMogelijkhedenListItems.add(0, new ReisMogelijkheidEerder());
        reisMogelijkhedenListItems.add(reisMogelijkhedenListItems.size(), new ReisMogelijkheidLater());

        // -1 means the caller gave no selection. The last optimal trip is used instead, and the
        // value stays -1 if there is none.
        if (selectedIndex == -1) {
            selectedIndex = getOptimaleReisIndex(advice, selectedIndex);
        }

        // selectedIndex is still a trip-list index here, and the adapter shifts it by one. A new
        // adapter on each call drops any earlier selection state.
        adapter = new ReisMogelijkhedenRecyclerAdapter(reisMogelijkhedenListItems, customizationOptions, listener, selectedIndex, durationFormatter);

        setAdapter(adapter);
    }
}
