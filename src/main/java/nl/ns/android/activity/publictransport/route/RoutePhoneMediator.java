/*
 * Renders a transit line as a map with a sliding-up list of departure times. update stores the
 * departure, stop and direction, then fetches the trip and the departure times on an IO thread and
 * delivers the results on the main thread to the map and the list. Panel state changes resize the
 * map's bottom padding. Between onResume and onPause it is on the EventBus: a departure click
 * opens RitInfoActivity and a direction change refetches. All requests sit in one
 * CompositeDisposable that onDestroy clears.
 */
package nl.ns.android.activity.publictransport.route;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import de.greenrobot.event.EventBus;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import nl.ns.android.activity.publictransport.event.OnOvDepartureTimesClickedEvent;
import nl.ns.android.activity.publictransport.map.RouteMapView;
import nl.ns.android.activity.publictransport.rit.RitInfoActivity;
import nl.ns.android.activity.publictransport.route.times.OvRouteTimesHeaderView;
import nl.ns.android.activity.publictransport.route.times.RouteTimesView;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesResponse;
import nl.ns.android.service.backendapis.btm.BtmApiService;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.authentication.data.network.response.auth.Representation;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.DepartureTimeDirection;
import nl.ns.lib.places.data.model.btm.BtmStop;

public class RoutePhoneMediator extends FrameLayout implements PanelSlideListener, RouteMediator {

    /**
     * Fraction used both as the panel's anchor point and for the map padding in
     * getMapPaddingBottom.
     */
    private final        float                       anchorPoint          = 0.3f;
    /**
     * clear (not dispose) in onDestroy cancels pending requests while leaving the container
     * usable.
     */
    private final        CompositeDisposable         compositeDisposable  = new CompositeDisposable();
    private final        RouteMapView                routeMapView;
    private final        RouteTimesView              routeTimesView;
    private final        SuperAndroidQuery           saq;
    private final        SlidingUpPanelLayout        slidingPanel;
    private final        Toolbar                     toolbar;
    /**
     * Null until update; flipped by ChangeDirectionEvent. The trip callback reads this field when
     * the result arrives, not when the request is made.
     */
    private              DepartureTimeDirection      direction;
    private              DepartureTime               departureTime;
    private              BtmStop                     stop;

    public RoutePhoneMediator(@NonNull final Context context) {
        this(context, null);
    }

    public RoutePhoneMediator(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout as children; saq wraps the root for the
        // id lookups below.
        saq = new SuperAndroidQuery(View.inflate(context, nl.ns.spaghetti.R.layout.mediator_ov_route_phone, this));
        routeTimesView = saq.id(nl.ns.spaghetti.R.id.routeTimesView)
                .getView(RouteTimesView.class);
        routeMapView = saq.id(nl.ns.spaghetti.R.id.routeMapView)
                .getView(RouteMapView.class);
        toolbar = saq.id(nl.ns.spaghetti.R.id.toolbar)
                .getView(Toolbar.class);
        slidingPanel = saq.id(nl.ns.spaghetti.R.id.slidingPanel)
                .getView(SlidingUpPanelLayout.class);

        slidingPanel.setAnchorPoint(anchorPoint);
        final PanelState initialState = PanelState.ANCHORED;
        // The slide listener is added after this, so the initial state fires no callback; the
        // pre-draw listener below applies it instead.
        slidingPanel.setPanelState(initialState);
        slidingPanel.addPanelSlideListener(this);
        // Lets the panel pass scroll gestures to the times list.
        slidingPanel.setScrollableView(routeTimesView.getScrollableView());

        saq.id(nl.ns.spaghetti.R.id.touchableWrapper)
                .getView(TouchableWrapper.class)
                .setUpdateMapAfterUserInteraction(routeMapView);

        // Header clicks are consumed without any action
        routeTimesView.getHeader()
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {

                    }
                });

        // Before the first draw, heights are measured, so getMapPaddingBottom sees real sizes. The
        // listener removes itself so it runs once. Returning true lets the frame draw.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                applyPanelState(RoutePhoneMediator.this, initialState);
                return true;
            }
        });
    }

    static void applyPanelState(final RoutePhoneMediator self, final PanelState panelState) {
        self.setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(panelState);
    }

    private int getMapPaddingBottom() {
        // Example: panel 1000 px, toolbar 200 px gives (1000 - 200) * 0.3 = 240 px of map padding.
        return (int) ((slidingPanel.getHeight() - toolbar.getHeight()) * anchorPoint);
    }

    /**
     * Queries by stop code, route id and direction code with no second argument. On success the
     * same payload goes to both the list and the map; on failure a short toast is shown.
     */
    private void retrieveAndDisplayDepartureTimesForLine(final DepartureTime departureTime, final BtmStop stop, final BtmApiService btmApiService, final DepartureTimeDirection direction) {
        compositeDisposable.add(
                btmApiService
                        .getDepartureTimes(stop.getCode(), null, departureTime.getRouteId(), direction.getCode())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                departureTimesResponse -> {
                                    routeTimesView.update(departureTimesResponse.getPayload(), stop);
                                    routeMapView.setMultipleDepartureTimes(departureTimesResponse.getPayload());
                                },
                                throwable -> Toast.makeText(getContext(), R.string.no_btm_departure_times, Toast.LENGTH_SHORT)
                                        .show()));
    }

    /**
     * Turns the location layer back on, which onPause turned off, then starts the trip and times
     * requests. They run independently and may finish in either order.
     */
    private void retrieveAndDisplayRoute(final DepartureTime departureTime, final BtmStop stop, final DepartureTimeDirection direction, final boolean shouldZoom) {
        routeMapView.setMyLocationEnabled(true);
        final Configuration configuration = Configuration.INSTANCE;
        retrieveAndDisplayRoute(departureTime, configuration.getBtmApiService(), shouldZoom);
        retrieveAndDisplayDepartureTimesForLine(departureTime, stop, configuration.getBtmApiService(), direction);
    }

    /**
     * ANCHORED pads the map bottom by the anchored panel's share; COLLAPSED collapses the map;
     * other states leave it as is.
     */
    private void setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(final PanelState newState) {
        switch (newState) {
            case ANCHORED:
                routeMapView.expand(getMapPaddingBottom());
                break;
            case COLLAPSED:
                routeMapView.collapse();
                break;
            default:
                break;
        }
    }

    @Override
    public MapView getMapView() {
        return routeMapView.getMapView();
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
    }

    /**
     * Opens trip info for the clicked departure, using RouteActivity's departure-time key as the
     * extra name.
     */
    public void onEvent(OnOvDepartureTimesClickedEvent event) {
        Intent intent = new Intent(getContext(), RitInfoActivity.class);
        intent.putExtra(RouteActivity.INTENT_DEPARTURE_TIME, event.getDepartureTime());
        getContext().startActivity(intent);
    }

    @Override
    public void onPanelSlide(final View panel, final float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(final View panel, final PanelState previousState, final PanelState newState) {
        setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(newState);
    }

    @Override
    public void onPause() {
        EventBus.getDefault()
                .unregister(this);
        // Location stays off after resume until the next update or direction change calls
        // retrieveAndDisplayRoute.
        routeMapView.setMyLocationEnabled(false);
    }

    @Override
    public void onResume() {
        EventBus.getDefault()
                .register(this);
    }

    /**
     * Loads the trip by its realtime id and unwraps the payload. On success it draws the route,
     * vehicles and departure stop. Errors are swallowed and leave the map unchanged.
     */
    private void retrieveAndDisplayRoute(final DepartureTime departureTime, final BtmApiService btmApiService, final boolean shouldZoom) {
        compositeDisposable.add(
                btmApiService
                        .getTrip(departureTime.getRealtimeTripId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(Representation::getPayload)
                        .subscribe(btmTrip -> {
                                    routeMapView.drawRouteAndVehicles(departureTime.getRouteId(), direction.getCode(), btmTrip, departureTime.getStop());
                                },
                                throwable -> {
                                }));
    }

    @Override
    public void update(final DepartureTime departureTime, final BtmStop stop) {
        this.stop = stop;
        this.departureTime = departureTime;
        // Direction comes from the departure; the first load zooms, while later direction changes
        // do not.
        direction = departureTime.getDepartureTimeDirection();

        retrieveAndDisplayRoute(departureTime, stop, direction, true);

    }

    @SuppressWarnings("unused")
    public void onEvent(OvRouteTimesHeaderView.ChangeDirectionEvent event) {
        // Requires a prior update, since direction, departureTime and stop are null until then.
        // The stop and departure stay the same; only the direction flips.
        direction = direction.switchDirection();
        retrieveAndDisplayRoute(departureTime, stop, direction, false);
    }
}
