/*
 * Obtains the device position for one LocatieAware callback, using an Android LocationManager
 * shared statically by all instances. start first reports a recent cached fix, or else the newest
 * cached fix as a guess. It then subscribes the network and GPS listeners for continuous updates,
 * and stop unsubscribes them. Listener fixes pass through handleLocation, which records the
 * accepted fix for geefLaatstBekendeLocatie and forwards it.
 */
package nl.ns.android.service;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Date;
import java.util.List;

import nl.ns.android.ReisplannerApplication;
import nl.ns.component.permissions.PermissionHelper;

public class LocatieService {

    /**
     * Resolved once when the class loads, so the application context must exist before
     * LocatieService is first used.
     */
    private static final LocationManager mLocationManager = (LocationManager) ReisplannerApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
    private static final String TAG = LocatieService.class.getSimpleName();

    /**
     * Accuracy codes passed to setHuidigeLocatie: 0 for a fresh or live fix, 1 for a fix picked
     * only by recency in guessLocation.
     */
    public static final int NAUWKEURIGE_LOCATIE = 0;
    public static final int GEGOKTE_LOCATIE = 1;

    private final LocatieAware mLocatieAwareContext;
    private final LocatieListener mGpsLocatieListener;
    private final LocatieListener mNetworkLocatieListener;
    /**
     * Last fix accepted from a listener, null until one arrives; the network listener compares new
     * fixes against it.
     */
    private Location mLaatstBekendeLocatie;

    public LocatieService(final LocatieAware locatieAwareContext) {
        mLocatieAwareContext = locatieAwareContext;
        mGpsLocatieListener = new LocatieListener(LocationManager.GPS_PROVIDER);
        mNetworkLocatieListener = new LocatieListener(LocationManager.NETWORK_PROVIDER);
    }

    public void start() {
        Log.i(TAG, "Starting LocatieService");
        // Location turned off and missing permission or outdated Play services both lead to the
        // same networkProviderNotEnabled callback.
        if (staatLocatieBepalenAan() && PermissionHelper.hasLocationPermissionAndPlayServicesUpToDate(ReisplannerApplication.getAppContext())) {
            // Cached fixes are reported before live updates are requested, so the callback can get
            // a position at once and better ones later.
            if (!tryLastKnownLocation()) {
                guessLocation();
            }
            // Each provider is subscribed only if it is enabled right now, with zero minimum time
            // and distance, so every fix it produces reaches the listener.
            if (mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0F, mNetworkLocatieListener);
            }
            if (mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0F, mGpsLocatieListener);
            }
        } else {
            handleNetworkDisabled();
        }
    }

    public void stop() {
        Log.i(TAG, "Stopping LocatieService");
        mLocationManager.removeUpdates(mGpsLocatieListener);
        mLocationManager.removeUpdates(mNetworkLocatieListener);
    }

    private void handleLocation(final Location location, final int accuracy) {
        mLaatstBekendeLocatie = location;
        mLocatieAwareContext.setHuidigeLocatie(location, accuracy);
    }

    private void handleNetworkDisabled() {
        mLocatieAwareContext.networkProviderNotEnabled();
    }

    /**
     * A fix is valid when its timestamp is under five minutes old; null is never valid.
     */
    private boolean isLocatieNogGeldig(final Location location) {
        if (location == null) {
            return false;
        }
        // 1000 * 60 * 5 = 300000 ms; at 12:00:00 a fix from 11:56 passes and one from 11:54 fails.
        final long vijfMinutenGeleden = new Date().getTime() - 1000 * 60 * 5;
        final long locatieTijd = location.getTime();
        return vijfMinutenGeleden < locatieTijd;
    }

    /**
     * Scans the cached fix of each provider, keeps only fresh ones and picks the smallest accuracy
     * radius; returns whether one was found.
     */
    private boolean tryLastKnownLocation() {
        Location bestLocation = null;
        final List<String> providers = mLocationManager.getAllProviders();
        for (final String provider : providers) {
            final Location loc = mLocationManager.getLastKnownLocation(provider);
            // getAccuracy is a radius in meters, so smaller wins: fresh fixes of 40 m and 15 m
            // yield the 15 m one.
            if (loc != null && isLocatieNogGeldig(loc) && (bestLocation == null || bestLocation.getAccuracy() > loc.getAccuracy())) {
                bestLocation = loc;
            }
        }

        if (bestLocation != null) {
            Log.i(TAG, "Locatie wordt gezet op basis van lastknownlocation");
            // Reported directly instead of through handleLocation, so mLaatstBekendeLocatie stays
            // null and the first network update is still accepted.
            mLocatieAwareContext.setHuidigeLocatie(bestLocation, LocatieService.NAUWKEURIGE_LOCATIE);
        }
        return bestLocation != null;
    }

    public Location geefLaatstBekendeLocatie() {
        return mLaatstBekendeLocatie;
    }

    /**
     * Fallback that ignores age and accuracy: it reports the most recently timestamped cached fix
     * as GEGOKTE_LOCATIE, and reports nothing when no provider has one.
     */
    public void guessLocation() {
        if (!PermissionHelper.hasLocationPermissionAndPlayServicesUpToDate(ReisplannerApplication.getAppContext())) {
            return;
        }
        Location result = null;
        final List<String> providers = mLocationManager.getAllProviders();
        for (String provider : providers) {
            Location loc = mLocationManager.getLastKnownLocation(provider);
            if (null != loc && (result == null || result.getTime() < loc.getTime())) {
                result = loc;
            }
        }
        if (result != null) {
            Log.i(TAG, "Locatie wordt gezet op basis van guessedlocation");
            mLocatieAwareContext.setHuidigeLocatie(result, GEGOKTE_LOCATIE);
        }
    }

    public static boolean staatLocatieBepalenAan() {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }


    /**
     * Same check against a supplied manager; the parameter shadows the static field.
     */
    public static boolean staatLocatieBepalenAan(LocationManager mLocationManager) {
        return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * One instance per provider; the stored provider name decides how onLocationChanged treats a
     * fix.
     */
    private class LocatieListener implements LocationListener {

        private final String provider;

        public LocatieListener(final String provider) {
            this.provider = provider;
        }

        @Override
        public void onLocationChanged(final Location location) {
            Log.i(TAG, "onLocationChanged " + location);
            // A network fix is taken only when nothing is stored yet or its radius is smaller:
            // after a 10 m GPS fix, a 50 m network fix is dropped.
            if (LocationManager.NETWORK_PROVIDER.equals(provider) && (mLaatstBekendeLocatie == null || (location.getAccuracy() < mLaatstBekendeLocatie.getAccuracy()))) {
                Log.d(TAG, "Nieuwe network locatie wordt gezet");
                handleLocation(location, NAUWKEURIGE_LOCATIE);
            }
            // GPS fixes are always accepted, even when less accurate than the stored fix.
            if (LocationManager.GPS_PROVIDER.equals(provider)) {
                Log.d(TAG, "Nieuwe GPS locatie wordt gezet");
                handleLocation(location, NAUWKEURIGE_LOCATIE);
            }
        }

        @Override
        public void onProviderDisabled(final String provider) {
            Log.i(TAG, "provider " + provider + " disabled");
        }

        @Override
        public void onProviderEnabled(final String provider) {
            Log.i(TAG, "prodivder " + provider + " enabled");
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras) {
            Log.i(TAG, "Status " + provider + " changed");
        }
    }
}
