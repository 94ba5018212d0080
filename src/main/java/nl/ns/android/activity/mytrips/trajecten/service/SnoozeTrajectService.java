/*
 * Snoozes the notifications of one saved trip on the backend and dismisses the trip-monitoring
 * notification. onStartCommand takes the itinerary id and the outbound flag from the intent extras
 * and hands them to snoozeTrajectIfPresent. That method looks up the local trip and checks for a
 * stored user with a backend id, then enqueues an asynchronous snooze call. On success the local
 * record is marked snoozed and saved, and both callbacks stop the service. The notification is
 * cancelled at once, without waiting for the call.
 */
package nl.ns.android.activity.mytrips.trajecten.service;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.UserPreferences;
import nl.ns.android.activity.mytrips.domein.trajectbewaking.app.Traject;
import nl.ns.android.configuration.Configuration;
import nl.ns.android.trajectbewaking.database.TrajectenRepository;
import nl.ns.android.util.notifications.NotificatieFactoryImpl;
import java.util.Optional;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SnoozeTrajectService extends Service {

    private static final String TAG = SnoozeTrajectService.class.getSimpleName();
    /**
     * Extra keys that callers must set on the starting intent.
     */
    public static final String ITINERARY_ID = "intent:itineraryId";
    public static final String OUTBOUND = "intent:outbound";

    private void snoozeTrajectIfPresent(final String id, final boolean outbound) {
        final TrajectenRepository trajectenRepository = new TrajectenRepository(this, ReisplannerApplication.getInstance().getJobManager());

        final Optional<Traject> traject = trajectenRepository.findByBackendId(id);
        // The snooze call is only made when the trip exists locally and the user has a backend id;
        // otherwise nothing goes to the backend.
        if (traject.isPresent() && UserPreferences.getUser().isPresent() && UserPreferences.getUser().get().getBackendId().isPresent()) {
            final String userId = UserPreferences.getUser().get().getBackendId().get();
            Configuration.getInstance().getTrajectBewakingApiService()
                    .snooze(userId, id, true)
                    .enqueue(new Callback<Void>() {
                        @Override
                        public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                            if (response.isSuccessful()) {
                                Log.d(TAG, "Succesfully snoozed trip notifications.");
                                // The local copy is changed only after the backend confirmed, so a
                                // failed request leaves the stored trip unsnoozed.
                                traject.get().setSnoozed(true);
                                trajectenRepository.updateLocalStore(traject.get());
                            } else {
                                Log.d(TAG, "Error snoozing trip notifications.");
                            }
                            // The service stops only after the callback has run, so it stays alive
                            // while the request is in flight.
                            stopSelf();
                        }

                        @Override
                        public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                            Log.d(TAG, "Error snoozing trip notifications.");
                            stopSelf();
                        }
                    });
        }
        // This runs right after the enqueue, or directly when no call was made, so the
        // notification is dismissed even if the snooze later fails.
        final NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancel(NotificatieFactoryImpl.TRAJECTBEWAKING_NOTIFICATION_ID);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The extras bundle must be present. OUTBOUND falls back to true when it is absent.
        snoozeTrajectIfPresent(intent.getExtras().getString(SnoozeTrajectService.ITINERARY_ID), intent.getExtras().getBoolean(OUTBOUND, true));
        // If the process is killed, the system does not restart the service with this intent.
        return Service.START_NOT_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; clients can only start the service.
        return null;
    }

}
