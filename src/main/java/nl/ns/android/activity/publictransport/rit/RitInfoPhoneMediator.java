/*
 * Phone layout for line info: a route map with a sliding panel over it that lists the trip's
 * stops. update(DepartureTime) fetches one trip by its realtime trip id, and update(Leg) fetches
 * trips from the leg's journey detail link. Both deliver results on the main thread to
 * renderSuccess, which draws the map and fills the stop list and header. The subscriptions are
 * held together and cleared in onDestroy. Panel state changes resize the map. onResume and onPause
 * register and unregister this view with the EventBus, so route clicks open RouteActivity only
 * while the screen is resumed.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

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

import nl.ns.android.activity.publictransport.event.OnOvRouteClickedEvent;
import nl.ns.android.activity.publictransport.map.ReisAdviesRouteMapView;
import nl.ns.android.activity.publictransport.route.RouteActivity;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.android.domein.btm.BtmTripResponse;
import nl.ns.android.domein.btm.BtmTripsResponse;
import nl.ns.android.domein.btm.departuretimes.MultipleDepartureTimes;
import nl.ns.android.service.backendapis.btm.BtmApiService;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.core.travelplanner.domain.model.JourneyDetailLink;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.DepartureTimes;
import nl.ns.lib.places.data.model.btm.BtmStop;
import nl.ns.lib.places.data.model.btm.BtmStopType;
import nl.ns.spaghetti.R;

import timber.log.Timber;

public class RitInfoPhoneMediator extends FrameLayout implements RitInfoMediator, PanelSlideListener {

    private final CompositeDisposable compositeDisposable;
    private final SuperAndroidQuery saq;
    private final ReisAdviesRouteMapView routeMapView;
    private final SlidingUpPanelLayout slidingPanel;
    private final OvRitView ovRitView;
    private final Toolbar toolbar;
    /**
     * This is the fraction of the panel's travel at which it rests when anchored. It is also the
     * factor in getMapPaddingBottom, so the map padding matches the anchored panel.
     */
    private final float anchorPoint;

    public RitInfoPhoneMediator(@NonNull Context context) {
        this(context, null);
    }

    public RitInfoPhoneMediator(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        anchorPoint = 0.4f;
        compositeDisposable = new CompositeDisposable();

        saq = new SuperAndroidQuery(View.inflate(context, R.layout.mediator_line_info, this));
        ovRitView = saq.id(R.id.ovStopView).getView(OvRitView.class);
        routeMapView = saq.id(R.id.lineInfoMapView).getView(ReisAdviesRouteMapView.class);
        slidingPanel = saq.id(R.id.slidingPanel).getView(SlidingUpPanelLayout.class);
        slidingPanel.setAnchorPoint(anchorPoint);
        toolbar = saq.id(R.id.toolbar).getView(Toolbar.class);

        // The panel starts anchored. Its map padding is applied only in the pre-draw listener
        // below, because before layout the panel and toolbar heights are still zero.
        final PanelState initialState = PanelState.ANCHORED;
        slidingPanel.setPanelState(initialState);
        slidingPanel.setScrollableView(ovRitView.getScrollView());
        slidingPanel.addPanelSlideListener(this);

        TouchableWrapper wrapper = saq.id(R.id.touchableWrapper).getView(TouchableWrapper.class);
        wrapper.setUpdateMapAfterUserInteraction(routeMapView);

        //Needed to prevent click actions 'passing' the slidingPanel
        ovRitView.getHeader().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the initial padding is applied once, at
                // the first draw.
                getViewTreeObserver().removeOnPreDrawListener(this);
                applyPanelStatePadding(RitInfoPhoneMediator.this, initialState);
                return true;
            }
        });
    }

    private static void applyPanelStatePadding(RitInfoPhoneMediator mediator, PanelState state) {
        mediator.setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(state);
    }

    @Override
    public MapView getMapView() {
        return routeMapView.getMapView();
    }

    @Override
    public void onDestroy() {
        compositeDisposable.clear();
    }

    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(OnOvRouteClickedEvent event) {
        final Intent intent = new Intent(getContext(), RouteActivity.class);
        intent.putExtra("nl.ns.android.departureTime", event.getDepartureTime());
        intent.putExtra("nl.ns.android.Stop", event.getStop());
        getContext().startActivity(intent);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(newState);
    }

    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        EventBus.getDefault().register(this);
    }

    private int getMapPaddingBottom() {
        // The visible height below the toolbar is scaled by the anchor fraction. For example, a
        // 1000 px panel with a 200 px toolbar gives (1000 - 200) * 0.4 = 320 px of bottom padding
        // for the map.
        return (int) ((slidingPanel.getHeight() - toolbar.getHeight()) * anchorPoint);
    }

    @Override
    public void update(DepartureTime departureTime) {
        // A fetch runs only for departures with a realtime trip id. The header is updated in every
        // case, so it shows even when no trip can be loaded.
        if (!StringUtil.isNullOrEmpty(departureTime.getRealtimeTripId())) {
            // The marker provider is set before the request starts, so it is already in place when
            // renderSuccess draws the stops.
            routeMapView.setStopMarkerIconProvider(new IrrelevantIsActiveStopMarkerProvider());
            BtmApiService btmApiService = Configuration.INSTANCE.getBtmApiService();
            compositeDisposable.add(btmApiService.getTrip(departureTime.getRealtimeTripId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> renderSuccess(departureTime, response), e -> Timber.w(e, "Can't open BTM trips info from DepartureTime")));
        }
        ovRitView.updateHeader(departureTime);
    }

    @Override
    public void update(Leg leg) {
        JourneyDetailLink btmJourneyDetailLink = leg.getBtmJourneyDetailLink();
        if (btmJourneyDetailLink != null) {
            String href = btmJourneyDetailLink.getLink().getUrl();
            // Results are observed on the main thread because renderSuccess changes views.
            // Failures are only logged, and the previous content stays.
            compositeDisposable.add(Configuration.INSTANCE.getBtmApiService().getTrips(href)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> renderSuccess(leg, response), e -> Timber.w(e, "Can't open BTM trips info from Leg")));
        }
    }

    private void renderSuccess(DepartureTime departureTime, BtmTripResponse trip) {
        routeMapView.drawRouteAndVehicles(departureTime.getRouteId(), departureTime.getDirection(), trip.getPayload(), departureTime.getStop());
        ovRitView.updateStops(trip.getPayload(), departureTime.getStop(), false);
    }

    private void renderSuccess(Leg leg, BtmTripsResponse trips) {
        // An empty payload renders nothing. Otherwise only the first trip is used.
        if (!trips.getPayload().isEmpty()) {
            BtmTrip trip = trips.getPayload().get(0);
            // If the trip has no board stop, this is null. The stop list then marks no row as
            // current, and the departure-time data for the map is skipped.
            BtmStop boardStop = trip.findStop(BtmStopType.BOARD).orElse(null);

            ovRitView.updateStops(trip, boardStop, true);
            // A departure time is built from the leg and the trip, so the header and map can use
            // the same departure-based rendering as the other update path.
            DepartureTime departureTime = new DepartureTime();
            departureTime.setRouteShortName(leg.getProduct().getNumber());
            departureTime.setStop(boardStop);
            departureTime.setRouteId(trip.getRouteId());
            departureTime.setRealtimeTripId(trip.getRealtimeTripId());

            // Times and the departure list for the map come from the board stop, so they are set
            // only when one exists.
            if (boardStop != null) {
                departureTime.setActualDeparture(boardStop.getActualDeparture());
                boardStop.getPlannedDeparture().ifPresent(departureTime::setPlannedDeparture);
                departureTime.setActualArrival(boardStop.getActualArrival());
                boardStop.getPlannedArrival().ifPresent(departureTime::setPlannedArrival);

                MultipleDepartureTimes multipleDepartureTimes = new MultipleDepartureTimes();
                DepartureTimes departureTimes = new DepartureTimes();
                departureTimes.getDepartureTimes().add(departureTime);
                multipleDepartureTimes.add(departureTimes);
                routeMapView.setMultipleDepartureTimes(multipleDepartureTimes);
            }

            ovRitView.updateHeader(departureTime);
            routeMapView.drawFullPublicTransportRouteAndStops(trip, boardStop);
        }
    }

    private void setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(PanelState state) {
        // Only the anchored and collapsed states change the map. Any other state, such as
        // expanded, leaves it as it was.
        switch (state) {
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
}
