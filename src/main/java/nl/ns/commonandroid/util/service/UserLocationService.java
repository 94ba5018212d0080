package nl.ns.commonandroid.util.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import de.greenrobot.event.EventBus;

import nl.ns.android.util.location.LocationRequestFactory;
import nl.ns.commonandroid.util.playservices.PlayServicesAvailabilityChecker;

/**
 * Service that will return the (last known)user location.
 * <p>
 * Note that you must specify that you use google play services
 * <code><meta-data android:name="com.google.android.gms.version" android:value="@integer/google_play_services_version" /></code>
 * and add the following to your manifest for this class:
 * <code><uses-permission android:name="android.permission.ACCESS_COARSE_LOCATION" /></code>
 * or when you need really need gps:
 * <code><uses-permission android:name="android.permission.ACCESS_FINE_LOCATION" /></code>
 * <p>
 * The service will publish a {@link UserLocationEvent} with the result, when a timeout occurs the location will be null
 * after 10000 miliseconds.
 * <p>
 * <h3>Last known location</h3> In many cases the last known location is good enough, and this will reduce the load for
 * the application. The event will be published when the result is available without waiting for the full frequency of
 * the location update.
 * <p>
 * <h3>Constant updates</h3> For applications that use location smart it is possible to return the location with a given
 * frequency. In this case the a {@link UserLocationEvent} will be put in the eventbus with the given frequency. The
 * parameter SMALLEST_DISPLACEMENT controls how much displacement is needed until a notification is sent, together with
 * UPDATE_INTERVAL_SECONDS this will let the update share both time and distance. It is best to use the same
 * UPDATE_INTERVAL_SECONDS in all components using the service in the same time, since every start of the service will
 * change the frequency reported by the service by the one used in the intent.
 */
public class UserLocationService extends Service implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    /**
     * Default update interval parameter (in seconds)
     */
    public static final int DEFAULT_UPDATE_INTERVAL = 60;
    public static final String UPDATE_INTERVAL_SECONDS = "UPDATE_INTERVAL_SECONDS";
    public static final String CONTINUOUS = "CONTINUOUS";
    public static final String SMALLEST_DISPLACEMENT = "minimalDisplacement";
    private static final String TAG = UserLocationService.class.getSimpleName();
    private static final String USE_LAST_LOCATION = "useLastLocation";
    private static final int TIME_OUT = 10000;
    private GoogleApiClient googleApiClient;
    private boolean inProgress;
    private int updateIntervalInSeconds;
    private float smallestDisplacementInMeters;
    private boolean continuous;
    private boolean useLastLocation;
    /**
     * Message 0 is the only timeout signal. It is sent by oneTimeHighAccuracy and cleared in
     * onDestroy.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // On timeout, stop updates and publish a null location so subscribers are not left
            // waiting, then end the service.
            if (msg.what == 0) {
                // removeLocationUpdates needs a connected client. If the connection has already
                // dropped, skip it and still post the null event.
                if (googleApiClient != null && googleApiClient.isConnected()) {
                    // This removes only updates registered with the service itself as listener.
                    // The anonymous listeners in the one-time and continuous requests are not
                    // removed here.
                    LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, UserLocationService.this);
                }
                EventBus.getDefault().post(new UserLocationEvent(null));
                stopSelf();
            }
            super.handleMessage(msg);
        }

    };

    public UserLocationService() {
        super();
    }

    /**
     * Create an intent to get a continues feed of the GPS with the given frequency(seconds between updates) and
     * minimal displacement. Note: use SMALLEST_DISPLACEMENT to set the minimal displacement
     * (in meters) and UPDATE_INTERVAL_SECONDS to set the frequency when a new location is published.
     * <p>
     * <b>Important: Only use this method when the app really needs constant update of the location</b>
     *
     * @param context                    context
     * @param frequency                  frequency in seconds
     * @param minimalDisplacementInMeter minimal distance before sending a new event
     * @return intent to get a continues location feed
     */
    public static Intent continuous(Context context, int frequency, float minimalDisplacementInMeter) {
        final Intent service = new Intent(context, UserLocationService.class);
        service.putExtra(CONTINUOUS, true);
        service.putExtra(UPDATE_INTERVAL_SECONDS, frequency);
        service.putExtra(SMALLEST_DISPLACEMENT, minimalDisplacementInMeter);
        return service;

    }

    /**
     * Use this intent for location queries. Extras: {@link UserLocationService#USE_LAST_LOCATION} to make
     * it use the last known location if it has one(this may be a lot faster than a new query), when there is no last
     * known location this will do a regular query.
     *
     * @param context         context
     * @param useLastLocation If it has to use the last known location
     * @return the intent to used to start this service.
     */
    public static Intent oneTimeHighAccurcary(Context context, boolean useLastLocation) {
        final Intent service = new Intent(context, UserLocationService.class);
        service.putExtra(CONTINUOUS, false);
        service.putExtra(USE_LAST_LOCATION, useLastLocation);
        return service;

    }

    private GoogleApiClient getOrCreateLocationClient() {
        if (googleApiClient == null) {
            // Only builds a new client if onCreate's client is gone, so there is at most one
            // client per service instance.
            googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
        }
        return googleApiClient;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        Log.d(TAG, "onConnected");
        if (continuous) {
            startContinuousLocationUpdatesAndPublishLocationEvents(smallestDisplacementInMeters);
        } else {
            oneTimeLastLocationOrUpdateRequest();
        }
    }

    /**
     * A single high accuracy location update, timeout after 10000 miliseconds when there is no location update result available
     */
    private void oneTimeHighAccuracy() {
        LocationRequest oneTimeHighAccuracy = LocationRequestFactory.oneTimeHighAccuracy();
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, oneTimeHighAccuracy,
                new LocationListener() {

                    @Override
                    public void onLocationChanged(Location location) {
                        // A null fix publishes nothing, but the service still stops. In that case
                        // the timeout's null event only arrives if it fires before onDestroy
                        // clears it.
                        if (location != null) {
                            EventBus.getDefault().post(new UserLocationEvent(location));
                        }
                        stopSelf();
                    }
                });
        // Arms the 10000 ms timeout after the request is registered. Only the one-time path arms
        // it; continuous updates never time out.
        timeoutHandler.sendEmptyMessageDelayed(0, TIME_OUT);
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Clears the flag so a later start can try to connect again.
        inProgress = false;
        stopSelf();

    }

    @Override
    public void onConnectionSuspended(int cause) {
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        inProgress = false;
        googleApiClient = new GoogleApiClient.Builder(this).addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(LocationServices.API).build();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // a pending timeout must not publish an empty location once the service is gone
        timeoutHandler.removeMessages(0);
        if (googleApiClient != null) {
            googleApiClient.disconnect();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // Updates registered with this service as listener end here after the first fix, which
        // tears the connection down.
        googleApiClient.disconnect();
        stopSelf();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent means a restart with no original request. There is nothing to do, so stop.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        super.onStartCommand(intent, flags, startId);
        Log.d(TAG, "onStartCommand");

        // Using extra's from intent:
        updateIntervalInSeconds = intent.getIntExtra(UPDATE_INTERVAL_SECONDS, DEFAULT_UPDATE_INTERVAL);
        // Each start overwrites these settings on the shared service instance. The last intent
        // wins for the next onConnected.
        continuous = intent.getBooleanExtra(CONTINUOUS, false);
        useLastLocation = intent.getBooleanExtra(USE_LAST_LOCATION, false);
        smallestDisplacementInMeters = intent.getFloatExtra(SMALLEST_DISPLACEMENT, 0f);

        // When the client is already connected or connecting, the new extras are stored but no new
        // request is made until the next connect.
        if (PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(this) && !googleApiClient.isConnected()
                && !inProgress) {
            GoogleApiClient client = getOrCreateLocationClient();

            // inProgress is already false here, so in practice this only skips connect while a
            // connection is pending.
            if (!client.isConnected() || !(client.isConnecting() || inProgress)) {
                inProgress = true;
                client.connect();
            }
        }
        return START_NOT_STICKY;

    }

    private void oneTimeLastLocationOrUpdateRequest() {
        if (useLastLocation) {
            Location location = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
            if (location != null) {
                EventBus.getDefault().post(new UserLocationEvent(location));
                // A cached fix answers at once. No update request or timeout is set up.
                stopSelf();
            } else {
                oneTimeHighAccuracy();
            }
        } else {
            oneTimeHighAccuracy();
        }
    }

    /**
     * Updates keep arriving until the client disconnects in onDestroy. Every non-null fix is
     * posted.
     */
    private void startContinuousLocationUpdatesAndPublishLocationEvents(float minimalDisplacement) {
        LocationRequest request = LocationRequestFactory.continuousUpdatesHighAccuracy(updateIntervalInSeconds,
                minimalDisplacement);
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, request, new LocationListener() {

            @Override
            public void onLocationChanged(Location location) {
                if (location != null) {
                    EventBus.getDefault().post(new UserLocationEvent(location));
                }
            }
        });

    }
}
