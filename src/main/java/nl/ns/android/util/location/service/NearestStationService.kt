/*
 * Runs as a started service that looks up stations near the device once and posts them as a
 * NearestStationEvent on the default EventBus. Each start command first re-posts any cached nearby
 * stations, then connects a GoogleApiClient if Play Services is available, and onConnected asks
 * the fused location API for one high-accuracy update. The first location fix goes through
 * retrieveNearestStation, whose non-empty result is cached in MostRecentNearbyStations, posted,
 * and ends the service. Connection failure or suspension, a lookup error or a SecurityException
 * stop the service, and onDestroy releases pending subscriptions and the client.
 */
package nl.ns.android.util.location.service

import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import de.greenrobot.event.EventBus
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import nl.ns.android.commonandroid.models.Station
import nl.ns.android.service.LocationStationUtils
import nl.ns.android.util.location.LocationRequestFactory
import nl.ns.component.common.playservices.PlayServicesAvailabilityChecker
import nl.ns.component.permissions.PermissionHelper

/**
 * A service which retrieves the nearest station based on GPS coordinates through a single location update, and posts a
 * [NearestStationEvent] on [EventBus] with said result. Will stop itself in the process.
 */
class NearestStationService : Service(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built in onCreate, so it exists before any start command or connection callback uses it.
     */
    private lateinit var googleApiClient: GoogleApiClient
    /**
     * Set from each start intent and passed to the station lookup; it defaults to false when the
     * extra is missing.
     */
    private var pasEnabled = false
    private val compositeDisposable = CompositeDisposable()
    private val oneTimeLocationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            retrieveNearestStation(location)
            // Removing the listener after the first fix keeps the request to a single update;
            // removal is skipped once the client is no longer connected.
            if (googleApiClient.isConnected) {
                LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this)
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        throw UnsupportedOperationException("Binding to the service is not supported.")
    }

    override fun onConnected(bundle: Bundle?) {
        try {
            // Without location permission nothing is requested, and the service does not stop
            // itself here.
            if (PermissionHelper.hasLocationPermission(this)) {
                LocationServices.FusedLocationApi.requestLocationUpdates(
                    googleApiClient,
                    LocationRequestFactory.oneTimeHighAccuracy(),
                    oneTimeLocationListener)
            }
        } catch (e: SecurityException) {
            stopSelf()
        }
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        stopSelf()
    }

    override fun onConnectionSuspended(i: Int) {
        stopSelf()
    }

    override fun onCreate() {
        super.onCreate()
        googleApiClient = GoogleApiClient.Builder(this)
            .addConnectionCallbacks(this)
            .addOnConnectionFailedListener(this)
            .addApi(LocationServices.API)
            .build()
    }

    override fun onDestroy() {
        // Disposing the pending lookup first keeps its callbacks from running on a destroyed
        // service.
        compositeDisposable.clear()
        googleApiClient.disconnect()
        super.onDestroy()
    }

    /**
     * Retrieves the location from the service. Will not operate if the Google Play Services or location permissions
     * are unavailable.
     *
     *
     * Services of type [START_NOT_STICKY] for which we do not wish to continue if they are abandoned.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        pasEnabled = intent.getBooleanExtra(PAS_ENABLED, false)

        // Stations cached by an earlier lookup are posted at once, so subscribers get a result
        // before the fresh location arrives.
        if (!MostRecentNearbyStations.getMostRecentNearbyStations().isEmpty()) {
            val mostRecentNearbyStations: MostRecentNearbyStations.LocationAndStations =
                MostRecentNearbyStations.getMostRecentNearbyStations()
            EventBus.getDefault().post(
                NearestStationEvent(
                    mostRecentNearbyStations.getStations(),
                    mostRecentNearbyStations.getLocation()))
        }
        if (!PlayServicesAvailabilityChecker.isPlayServicesAvailableNoDialog(this)) {
            return START_NOT_STICKY
        }
        // In effect, connect() is called whenever the client is not already connected.
        if (!googleApiClient.isConnected
            && !(googleApiClient.isConnected && (googleApiClient.isConnecting
                || !PermissionHelper.hasLocationPermission(this)))) {
            googleApiClient.connect()
        }
        return START_NOT_STICKY
    }

    private fun onStationNearbyFailure() {
        stopSelf()
    }

    private fun onStationNearbySuccess(stationsInDeBuurt: List<Station>, location: Location) {
        // An empty result posts nothing, caches nothing and leaves the service running.
        if (stationsInDeBuurt.isNotEmpty()) {
            MostRecentNearbyStations.setMostRecentNearbyStations(stationsInDeBuurt, location)
            EventBus.getDefault().post(NearestStationEvent(stationsInDeBuurt, location))
            stopSelf()
        }
    }

    /**
     * will post the result to the Eventbus
     *
     * @param location the current location
     */
    private fun retrieveNearestStation(location: Location) {
        // toList gathers the emitted stations into one list, and observeOn delivers the success
        // and error callbacks on the main thread.
        val single: Single<List<Station>> =
            LocationStationUtils.getStationsNearby(location, pasEnabled).toList()
                .observeOn(AndroidSchedulers.mainThread())
        compositeDisposable.add(
            single.subscribe(
                { onStationNearbySuccess(it, location) },
                { onStationNearbyFailure() }))
    }

    companion object {
        private const val PAS_ENABLED = "pas_enabled"

        /**
         * Exposed as a static method for Java callers; onStartCommand reads the flag from the
         * returned intent.
         */
        @JvmStatic
        fun oneTimeOnly(context: Context, pasEnabled: Boolean): Intent {
            val intent = Intent(context, NearestStationService::class.java)
            intent.putExtra(PAS_ENABLED, pasEnabled)
            return intent
        }
    }
}
