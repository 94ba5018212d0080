/*
 * Container for a trip screen. It inflates a layout holding an OvRitHeaderView, an
 * OvRouteStopsView and a scroll view, and forwards header and stop updates to those children.
 * updateStops passes the trip to the stops view; when that returns a row, the container scrolls
 * vertically to the row's top offset.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.ns.android.commonandroid.ScrollViewForHorizontalScrollViewInsideChildren;
import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.places.data.model.btm.BtmStop;
import nl.ns.spaghetti.R;

public class OvRitView extends RelativeLayout {
    private final SuperAndroidQuery saq;

    private final OvRitHeaderView header;
    private final OvRouteStopsView stopsView;
    private final ScrollViewForHorizontalScrollViewInsideChildren scrollView;

    public OvRitView(@NonNull Context context) {
        this(context, null);
    }

    public OvRitView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        saq = new SuperAndroidQuery(inflate(context, R.layout.ov_rit_view, this));
        header = saq.id(R.id.header).getView(OvRitHeaderView.class);
        stopsView = saq.id(R.id.stopsObservable).getView(OvRouteStopsView.class);
        scrollView = saq.id(R.id.scrollView).getView(ScrollViewForHorizontalScrollViewInsideChildren.class);
    }

    /**
     * Looks the scroll view up by id on each call and returns it typed as a plain View.
     */
    public View getScrollView() {
        return saq.id(R.id.scrollView).getView();
    }

    public View getHeader() {
        return header;
    }

    public void updateHeader(DepartureTime departureTime) {
        header.update(departureTime);
    }

    public void updateStops(BtmTrip trip, BtmStop stop, boolean wheelChairAvailable) {
        // Returns the row to bring into view, or null, in which case no scroll is queued.
        final View toScrollTo = stopsView.update(trip, stop, wheelChairAvailable);

        // posted, so the vertical scroll to the returned row runs on the next message loop pass
        if (toScrollTo != null) {
            post(() -> scrollView.smoothScrollTo(0, toScrollTo.getTop()));
        }
    }
}
