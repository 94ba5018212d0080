/*
 * Train-radar map fragment that draws a selected journey and follows its trains. The trip and
 * travel request arrive either as intent extras or through a TripSelectedEvent, which only stores
 * them. Drawing happens later, when an UpdateSpoorKaartEvent runs updateKaart on the map.
 * updateKaart draws the routes, makes the journey's train numbers the selected vehicles, and
 * starts live position monitoring when the departure is in range. Selecting a single train
 * switches to its ride information, and an OpenSpoorkaartEvent clears the map click listener and
 * refocuses the map.
 */
package nl.ns.android.activity.spoorkaart;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.zenmeren.bundlestatelib.state.annotations.IntentExtra;
import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.events.OpenSpoorkaartEvent;
import nl.ns.android.activity.reisplanner.UpdateSpoorKaartEvent;
import nl.ns.android.activity.reisplanner.reismogelijkheden.TripSelectedEvent;
import nl.ns.android.activity.ritinformatie.v5.VehiclePositionWebSocketListener;
import nl.ns.android.activity.trainradar.AbstractTrainRadarFragment;
import nl.ns.android.activity.trainradar.TrainRadarState;
import nl.ns.android.activity.trainradar.TrainSelectedEvent;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.ProductType;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.util.AnimUtil;
import nl.ns.android.util.Constants;
import nl.ns.android.util.DateUtil;
import nl.ns.android.util.datetime.DateTimeRange;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class SpoorkaartFragment extends AbstractTrainRadarFragment {

    public static final String INTENT_REISMOGELIJKHEID = "intent:reisMogelijkheid";
    public static final String INTENT_REISVRAAG = "intent:travelRequest";

    private static final String TAG = SpoorkaartFragment.class.getSimpleName();

    private int breedte;

    @IntentExtra(name = INTENT_REISVRAAG)
    private TravelRequest travelRequest;

    @IntentExtra(name = INTENT_REISMOGELIJKHEID)
    private Trip trip;

    /**
     * The tracker is resolved through Koin when the fragment is constructed and is used in
     * onResume to log the screen view.
     */
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class).getValue();

    private void updateMap(GoogleMap map) {
        updateKaart(trip, travelRequest, map);
    }

    private void resetMapClickListener(GoogleMap googleMap) {
        googleMap.setOnMapClickListener(null);
        refocus(googleMap);
    }

    private void updateKaart(Trip aTrajectReisMogelijkheid, TravelRequest aTravelRequest, GoogleMap aMap) {
        tekenTrajecten(aTrajectReisMogelijkheid, aTravelRequest);
        refocus(aMap);
        List<String> ritNummers = new ArrayList<String>();
        // Only TRAIN legs contribute: for legs TRAIN 1234, BUS and TRAIN 5678, the list becomes
        // [1234, 5678] in leg order.
        for (int i = 0; i < aTrajectReisMogelijkheid.getLegs().size(); i++) {
            Leg leg = aTrajectReisMogelijkheid.getLegs().get(i);
            if (leg.getProduct().getType() == ProductType.TRAIN) {
                ritNummers.add(leg.getProduct().getNumber());
            }
        }
        // Replaces any earlier selection held by the base fragment with this trip's train numbers.
        selectedVehicles = ritNummers;
        Log.i(TAG, "ritnummers " + ritNummers);

        final DateTime now = DateTime.now(Constants.DEFAULT_TIMEZONE);
        final DateTimeRange dateTimeRange = DateTimeRange.createValidRitInfoRange(now);

        // Live positions are requested only when the departure lies in the range built around the
        // current time in the default timezone; other trips are drawn without monitoring.
        if (dateTimeRange.isBetween(aTrajectReisMogelijkheid.getDepartureDateTime())) {
            VehiclePositionWebSocketListener.getInstance().startMonitoringPosition(ritNummers);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The state is set right after super.onCreate, so the base fragment starts in the
        // RITINFO_KAART state.
        setInitialState(TrainRadarState.RITINFO_KAART);
    }

    public void onEvent(TrainSelectedEvent aTrainSelectedEvent) {
        Log.i(TAG, "Toon ritinformatie van trein: " + aTrainSelectedEvent.getTrein());
        // The single selected train replaces the trip's list of train numbers.
        selectedVehicles = Collections.singletonList(aTrainSelectedEvent.getTrein());

        // Relies on a sticky TripSelectedEvent already being on the bus; its request date, reduced
        // to the planner's start of day, sets the date used for the ride information.
        TripSelectedEvent tripSelectedEvent = eventBus.getStickyEvent(TripSelectedEvent.class);
        geselecteerdeDatum = DateUtil.getStartOfDayPlanner(tripSelectedEvent.getTravelRequest().getDate().getTime());
        toonRitInformatie(Optional.absent());
    }

    public void onEvent(TripSelectedEvent aTripSelectedEvent) {
        Log.i(TAG, "reismogelijkheidselectedevent");
        breedte = AnimUtil.getScreenWidth();

        this.travelRequest = aTripSelectedEvent.getTravelRequest();
        trip = aTripSelectedEvent.getTrip();
    }

    public void onEvent(UpdateSpoorKaartEvent aUpdateSpoorKaartEvent) {
        Log.i(TAG, "updateSpoorkaartEvent");
        mapWrapperView.doWithGoogleMap(googleMap -> updateMap(googleMap));
        // Removing the sticky event after the update is scheduled stops it from being delivered
        // again to later subscribers and redrawing the map.
        EventBus.getDefault().removeStickyEvent(aUpdateSpoorKaartEvent);
    }

    public void onEvent(OpenSpoorkaartEvent aOpenSpoorkaartEvent) {
        Log.i(TAG, "openspoorkaartevent");
        Log.i(TAG, "schermbreedte" + AnimUtil.getScreenWidth());
        breedte = AnimUtil.getScreenWidth() - ScreenDensityUtil.convertToPixels(ScreenDensityUtil.convertToPixels(200, ReisplannerApplication.getAppContext()),
                ReisplannerApplication.getAppContext());
        Log.i(TAG, "breedte" + breedte);
        mapWrapperView.doWithGoogleMap(googleMap -> resetMapClickListener(googleMap));
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.setVisibility(View.VISIBLE);
        analyticsTracker.trackLegacyScreenView("Spoorkaart");
    }

}
