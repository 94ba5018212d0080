/*
 * Header above a route's departure list. It inflates its layout and shows the headsign and short
 * route name of one departure. A tap on the direction holder records a legacy analytics event and
 * posts a ChangeDirectionEvent on the default EventBus, so any subscriber can react without this
 * view holding a reference to it.
 */
package nl.ns.android.activity.publictransport.route.times;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

public class OvRouteTimesHeaderView extends RelativeLayout {

    private final SuperAndroidQuery saq;
    /**
     * Koin hands back a Lazy, so the tracker is resolved only on the first getValue call in the
     * click handler, not when the view is built.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    /**
     * Carries no data; subscribers react to its type alone.
     */
    public static class ChangeDirectionEvent {
    }

    public OvRouteTimesHeaderView(Context context) {
        this(context, null);
    }

    public OvRouteTimesHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.ov_route_times_header_view, this);
        saq = new SuperAndroidQuery(view);
        saq.id(R.id.directionHolder).clicked(v -> {
            analyticsTracker.getValue().trackLegacyEvent("BtmRoute", "Click", "WisselRichting", 0L);
            EventBus.getDefault().post(new ChangeDirectionEvent());
        });
    }

    public void update(DepartureTime item) {
        saq.id(R.id.headsign).text(item.getHeadsign());
        saq.id(R.id.routeShortName).text(item.getRouteShortName());
    }
}
