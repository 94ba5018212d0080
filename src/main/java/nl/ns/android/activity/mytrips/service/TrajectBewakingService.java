/*
 * Started service that opens the travel planner for a stored traject when it gets an itinerary id.
 * onStartCommand reads the id and direction from the intent and checks that a user is present.
 * findTrajectEnPlanReis then loads the traject from the Koin-provided repository, builds a journey
 * request for the current time and launches the planner on its trip destination.
 */
package nl.ns.android.activity.mytrips.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Optional;

import java.util.Date;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.feature.planner.home.navigation.TravelPlannerNavigationDestination;
import nl.ns.component.common.legacy.ui.util.StringUtil;

import org.koin.java.KoinJavaComponent;

/**
 * Service that opens the travel planner for the stored traject with the given itinerary id.
 */
public class TrajectBewakingService extends Service {

    public static final String INTENT_ITINERARY_ID = "intent:itineraryId";
    public static final String INTENT_IS_OUTBOUND = "intent:isOuntbound";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service works only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String itineraryId = intent.getStringExtra(INTENT_ITINERARY_ID);
        // A missing direction extra defaults to outbound.
        boolean isOutbound = intent.getBooleanExtra(INTENT_IS_OUTBOUND, true);

        // Without a present user or with a null or empty id, nothing is looked up or launched.
        if (UserPreferences.getUser().isPresent() && !StringUtil.isNullOrEmpty(itineraryId)) {
            findTrajectEnPlanReis(itineraryId, isOutbound);
        }

        // START_NOT_STICKY stops the system from recreating the service with a null intent after
        // killing it.
        return START_NOT_STICKY;
    }

    private void findTrajectEnPlanReis(String itineraryId, boolean isOutbound) {
        TrajectenRepository repository = KoinJavaComponent.<TrajectenRepository>get(TrajectenRepository.class);
        // An unknown backend id yields an empty Optional, so no activity is started.
        Optional<Traject> traject = repository.findByBackendId(itineraryId);

        if (traject.isPresent()) {
            // The second argument is the inverse of isOutbound: an outbound start (true) passes
            // false, and a return start passes true.
            Intent reisPlannerIntent = TravelPlannerActivity.Companion.getIntent(
                    this,
                    traject.get().createReisVraag(new Date(), !isOutbound),
                    null,
                    null,
                    false,
                    TravelPlannerNavigationDestination.Trip.INSTANCE
            );
            // Starting an activity from a service context needs FLAG_ACTIVITY_NEW_TASK, because
            // there is no calling task to join.
            reisPlannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(reisPlannerIntent);
        }
    }
}
