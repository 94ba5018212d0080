/*
 * Snoozes trip notifications for one itinerary from a started service. onStartCommand reads the
 * itinerary id from the intent and passes it to snoozeTrajectIfPresent. That method finds the
 * locally stored traject and sends an asynchronous snooze request for the stored user. On a
 * successful response it marks the traject snoozed in the local store, while the notification is
 * cancelled straight away.
 */
package nl.ns.android.activity.mytrips.itineraries.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import java.util.Optional;

import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.AppUser;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.util.notifications.NotificatieFactoryImpl;

import org.koin.java.KoinJavaComponent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class SnoozeTrajectService extends Service {

    /**
     * Intent extra key under which callers put the backend itinerary id.
     */
    public static final String ITINERARY_ID = "intent:itineraryId";

    private void snoozeTrajectIfPresent(final String itineraryId) {
        final TrajectenRepository trajectenRepository = KoinJavaComponent.get(TrajectenRepository.class);
        final Optional<Traject> traject = trajectenRepository.findByBackendId(itineraryId);

        // The request is only sent when the traject exists locally and the stored user has a
        // backend id; otherwise only the notification cancel below runs.
        if (traject.isPresent() && UserPreferences.getUser().isPresent() && UserPreferences.getUser().get().getBackendId().isPresent()) {
            final String userId = UserPreferences.getUser().get().getBackendId().get();
            // enqueue is asynchronous, so this method returns before either callback; both
            // callbacks end with stopSelf.
            Configuration.INSTANCE.getTrajectBewakingApiService().snooze(userId, itineraryId, true).enqueue(new Callback<Void>() {
                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    timber.log.Timber.d("Error snoozing trip notifications.");
                    stopSelf();
                }

                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (response.isSuccessful()) {
                        Timber.d("Successfully snoozed trip notifications.");
                        // The flag is changed only after the backend accepted the call, so a
                        // failed or rejected request leaves the stored traject untouched.
                        traject.get().setSnoozed(true);
                        trajectenRepository.updateLocalStore(traject.get());
                    } else {
                        Timber.d("Error snoozing trip notifications.");
                    }
                    stopSelf();
                }
            });
        }
        //To be sure this notification is gone we cancel it
        NotificationManager mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Runs whether or not a request was sent, and before any response arrives.
        mNotifyMgr.cancel(NotificatieFactoryImpl.TRAJECTBEWAKING_NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        snoozeTrajectIfPresent(intent.getExtras().getString(ITINERARY_ID));
        // START_NOT_STICKY: a killed service is not recreated unless new start intents are
        // pending.
        return START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }
}
