/*
 * Panel for one route's departures at a stop: a header showing the first departure's headsign and
 * route name, above a vertical list with inset dividers. Each update installs a new adapter in
 * countdown mode with this view as its click listener. A tapped departure is posted on the default
 * EventBus as OnOvDepartureTimesClickedEvent. The header and the list are exposed separately so a
 * container can position the header and scroll the list.
 */
package nl.ns.android.activity.publictransport.route.times;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.greenrobot.event.EventBus;

import java.util.List;

import nl.ns.android.activity.publictransport.event.OnOvDepartureTimesClickedEvent;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.android.domein.btm.departuretimes.MultipleDepartureTimes;
import nl.ns.android.util.recyclerview.BottomDividerItemDecoration;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.places.data.model.btm.BtmStop;
import nl.ns.spaghetti.R;

public class RouteTimesView extends RelativeLayout implements RouteDepartureTimesAdapter.OnDepartureTimeClickListener {

    private final SuperAndroidQuery saq;
    private final RecyclerView routeTimes;
    private final OvRouteTimesHeaderView header;

    public void update(MultipleDepartureTimes departureTimes, BtmStop stop) {
        List<DepartureTime> timeList = departureTimes.getDepartureTimes();
        // An empty list leaves the header with its previous texts, because only a non-empty list
        // has a first element to read. The adapter is still replaced, so the list itself is
        // emptied.
        if (!timeList.isEmpty()) {
            header.update(timeList.get(0));
        }
        // false selects countdown display, and the new adapter also takes a fresh now, so
        // countdowns are recomputed on every update.
        routeTimes.setAdapter(new RouteDepartureTimesAdapter(timeList, this, false));
    }

    public RouteTimesView(Context context) {
        this(context, null);
    }

    public RouteTimesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.ov_route_times_view, this);
        saq = new SuperAndroidQuery(view);
        header = saq.id(R.id.header).getView(OvRouteTimesHeaderView.class);
        routeTimes = saq.id(R.id.routeTimes).getView(RecyclerView.class);
        routeTimes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        BottomDividerItemDecoration bottomDividerItemDecoration = new BottomDividerItemDecoration(context);
        // Divider insets of 16 dp on the left and 23 dp on the right, converted to pixels.
        bottomDividerItemDecoration.setExtraPaddingLeft(ScreenDensityUtil.convertToPixels(16, context));
        bottomDividerItemDecoration.setExtraPaddingRight(ScreenDensityUtil.convertToPixels(23, context));
        routeTimes.addItemDecoration(bottomDividerItemDecoration);
    }

    public View getHeader() {
        return header;
    }

    /**
     * Returns the RecyclerView, the part that scrolls, as distinct from the fixed header.
     */
    public View getScrollableView() {
        return routeTimes;
    }

    @Override
    public void onDepartureTimeClicked(DepartureTime departureTime) {
        EventBus.getDefault().post(new OnOvDepartureTimesClickedEvent(departureTime));
    }
}
