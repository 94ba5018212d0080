/*
 * Shows one BTM trip as a stops list in a sliding panel over a map, loading the trip through
 * BtmApiService either from a Leg's journey detail link or from a DepartureTime's realtime trip
 * id. Responses are handled on the main thread, where each render method fills the stops list and
 * draws the route on the map. All subscriptions share one CompositeDisposable that onDestroy
 * clears. Between onResume and onPause the view is registered on EventBus, so route-click events
 * open BtmRouteActivity. Panel state changes resize the map's bottom padding.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import de.greenrobot.event.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

import nl.ns.android.activity.publictransport.event.OnOvRouteClickedEvent;
import nl.ns.android.activity.publictransport.route.BtmRouteActivity;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.android.domein.btm.BtmTripResponse;
import nl.ns.android.domein.btm.BtmTripsResponse;
import nl.ns.android.service.backendapis.btm.BtmApiService;
import nl.ns.component.common.legacy.ui.util.StringUtil;
import nl.ns.core.travelplanner.domain.model.JourneyDetailLink;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.lib.departures.domain.btm.BtmStop;
import nl.ns.lib.departures.domain.btm.BtmStopType;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.DepartureTimes;
import nl.ns.lib.departures.domain.btm.MultipleDepartureTimes;
import nl.ns.spaghetti.databinding.BtmJourneyViewBinding;

import timber.log.Timber;

public final class BtmJourneyView extends FrameLayout implements PanelSlideListener {

    private final BtmJourneyViewBinding binding;
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * One fraction drives both the panel's anchor position and the map padding in
     * getMapPaddingBottom, so the two stay in step.
     */
    private final float anchorPoint = 0.4F;

    public BtmJourneyView(@NonNull Context context) {
        this(context, null);
    }

    public BtmJourneyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = BtmJourneyViewBinding.inflate(LayoutInflater.from(context), this, true);

        binding.slidingPanel.setAnchorPoint(anchorPoint);
        PanelState initialState = PanelState.ANCHORED;
        // The anchored state is set here, but its map padding cannot be computed yet because the
        // views have no height before layout; the pre-draw listener below applies it later.
        binding.slidingPanel.setPanelState(initialState);
        binding.slidingPanel.setScrollableView(binding.btmJourneyStops.getScrollView());
        binding.slidingPanel.addPanelSlideListener(this);
        binding.touchableWrapper.setUpdateMapAfterUserInteraction(binding.btmJourneyMap);

        // An empty listener still makes the header clickable, so taps on it are consumed by the
        // header and do nothing.
        binding.btmJourneyStops.getHeader().setOnClickListener(v -> { });

        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself first, so the padding is applied once, on the first
                // frame, when heights are known.
                getViewTreeObserver().removeOnPreDrawListener(this);
                setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(initialState);
                return true;
            }
        });
    }

    /**
     * Generate extra padding for map view parent for scroll to work inside sliding up panel layout
     *
     * @param newState new state of sliding up panel layout
     */
    private void setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(PanelState newState) {
        // Only ANCHORED and COLLAPSED change the map; in every other state the map keeps the
        // padding it already has.
        switch (newState) {
            case ANCHORED:
                binding.btmJourneyMap.expand(getMapPaddingBottom());
                break;
            case COLLAPSED:
                binding.btmJourneyMap.collapse();
                break;
            case DRAGGING:
            case EXPANDED:
            case HIDDEN:
            default:
                break;
        }
    }

    private int getMapPaddingBottom() {
        // Takes the anchored share of the panel height below the toolbar, e.g. a 2000 px panel and
        // a 200 px toolbar give (2000 - 200) * 0.4 = 720 px, truncated by the int cast.
        return (int) ((binding.slidingPanel.getHeight() - binding.toolbar.getHeight()) * anchorPoint);
    }

    /**
     * Without a journey detail link nothing is requested and the view stays as it was; a failed
     * request is only logged.
     */
    public void update(Leg leg) {
        final JourneyDetailLink btmJourneyDetailLink = leg.getBtmJourneyDetailLink();
        if (btmJourneyDetailLink != null) {
            String url = btmJourneyDetailLink.getLink().getUrl();
            BtmApiService btmApiService = Configuration.INSTANCE.getBtmApiService();
            compositeDisposable.add(btmApiService
                    .getTrips(url)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> renderSuccess(leg, response)
                            , throwable -> Timber.w(throwable, "Can't open BTM trips info from Leg"))
            );
        }
    }

    private void renderSuccess(Leg leg, BtmTripsResponse response) {
        // An empty payload renders nothing, and only the first trip in it is shown.
        if (!response.getPayload().isEmpty()) {
            final BtmTrip btmTrip = response.getPayload().get(0);
            // The boarding stop can be missing, in which case null is passed on to the stops list
            // and the route drawing.
            BtmStop stop = btmTrip.findStop(BtmStopType.BOARD).orElse(null);
            binding.btmJourneyStops.updateStops(btmTrip, stop, true);

            DepartureTime departureTime = new DepartureTime();
            departureTime.setRouteShortName(leg.getProduct().getNumber());
            departureTime.setStop(stop);
            departureTime.setRouteId(btmTrip.getRouteId());
            departureTime.setRealtimeTripId(btmTrip.getRealtimeTripId());

            // Timing and the map's departure times are set only when a boarding stop exists; the
            // header below still receives the route name and trip ids.
            if (stop != null) {
                departureTime.setActualDeparture(stop.getActualDeparture());
                stop.getPlannedDeparture().ifPresent(departureTime::setPlannedDeparture);
                departureTime.setActualArrival(stop.getActualArrival());
                stop.getPlannedArrival().ifPresent(departureTime::setPlannedArrival);

                MultipleDepartureTimes multipleDepartureTimes = new MultipleDepartureTimes();
                DepartureTimes departureTimes = new DepartureTimes(Collections.singletonList(departureTime), stop);
                multipleDepartureTimes.add(departureTimes);
                binding.btmJourneyMap.setMultipleDepartureTimes(multipleDepartureTimes);
            }

            binding.btmJourneyStops.updateHeader(departureTime);
            binding.btmJourneyMap.drawFullPublicTransportRouteAndStops(btmTrip, stop);
        }
    }

    public void update(DepartureTime departureTime) {
        // Without a realtime trip id no request is made, but the header below is still updated.
        if (!StringUtil.isNullOrEmpty(departureTime.getRealtimeTripId())) {
            // The marker provider is replaced before the request, so the route drawn on response
            // uses its icons.
            binding.btmJourneyMap.setStopMarkerIconProvider(new IrrelevantIsActiveStopMarkerProvider());
            BtmApiService btmApiService = Configuration.INSTANCE.getBtmApiService();
            compositeDisposable.add(btmApiService
                    .getTrip(departureTime.getRealtimeTripId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> renderSuccess(departureTime, response)
                            , throwable -> Timber.w(throwable, "Can't open BTM trips info from DepartureTime"))
            );
        }
        // Runs synchronously, so the header shows before the trip response arrives.
        binding.btmJourneyStops.updateHeader(departureTime);
    }

    private void renderSuccess(DepartureTime departureTime, BtmTripResponse response) {
        // The map combines the route id, direction and stop from the departure with the fetched
        // trip.
        binding.btmJourneyMap.drawRouteAndVehicles(departureTime.getRouteId(), departureTime.getDirection(), response.getPayload(), departureTime.getStop());
        binding.btmJourneyStops.updateStops(response.getPayload(), departureTime.getStop(), false);
    }

    public MapView getMapView() {
        return binding.btmJourneyMap.getMapView();
    }

    public void onDestroy() {
        // Clearing disposes every pending request, so no response renders after this.
        compositeDisposable.clear();
    }

    /**
     * Called by EventBus only while registered, that is between onResume and onPause.
     */
    public void onEvent(OnOvRouteClickedEvent event) {
        final Intent intent = BtmRouteActivity.createIntent(getContext(), event.getStop(), event.getDepartureTime());
        getContext().startActivity(intent);
    }

    @Override
    public void onPanelSlide(@NonNull View panel, float slideOffset) {
        // ignore
    }

    @Override
    public void onPanelStateChanged(@NonNull View panel, @NonNull PanelState previousState, @NonNull PanelState newState) {
        setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(newState);
    }

    /**
     * Must pair with onResume; otherwise the view stays registered on the default bus.
     */
    public void onPause() {
        EventBus.getDefault().unregister(this);
    }

    public void onResume() {
        EventBus.getDefault().register(this);
    }
}
