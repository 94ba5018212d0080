/*
 * A Google map for one station: setStation drops a train marker and centres the camera at zoom 15,
 * drawPlaces adds markers for places, and marker taps are turned into place and location
 * selections for the listener. Marker drawing, selection and state changes go through
 * PlaceMarkerRenderer, and the asynchronous work is tracked in a CompositeDisposable supplied from
 * outside, which must be set before drawPlaces runs.
 */
package nl.ns.android.activity.vertrektijden.v5.map;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.jvm.functions.Function2;

import nl.ns.android.activity.spoorkaart.util.MarkerUtil;
import nl.ns.android.activity.vertrektijden.v5.home.OnLocationSelectedListener;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.component.permissions.PermissionHelper;
import nl.ns.lib.locations.Station;
import nl.ns.lib.places.model.PlaceType;
import nl.ns.lib.places.model.details.Location;
import nl.ns.lib.places.model.details.PlaceDetails;
import nl.ns.lib.places.model.details.Places;
import nl.ns.spaghetti.R;

import timber.log.Timber;

public class StationMapView extends GoogleMapWrapperView implements GoogleMap.OnMarkerClickListener {

    private final PlaceMarkerRenderer placeMarkerRenderer;
    private OnLocationSelectedListener onLocationSelectedListener;
    /**
     * Owned by the caller; drawPlaces clears it, which disposes every subscription in it,
     * including ones added elsewhere.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Set by setStation to the station position at zoom 15.
     */
    private CameraUpdate lastKnownCameraUpdate;

    public StationMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        placeMarkerRenderer = new PlaceMarkerRenderer(context);
    }

    public StationMapView(Context context) {
        this(context, null);
    }

    /**
     * Uses moveCamera, so the change is applied at once without animation.
     */
    private void animateCamera(GoogleMap googleMap, CameraUpdate cameraUpdate) {
        googleMap.moveCamera(cameraUpdate);
    }

    private Single<List<Marker>> drawPlaceMarkers(GoogleMap googleMap, Places places) {
        googleMap.setOnMarkerClickListener(this);
        // Every place whose type equals the GREENWHEELS code is filtered out; this view also
        // becomes the map's marker click listener before drawing.
        return placeMarkerRenderer.drawLocationMarkers(googleMap, places, (place1, location) -> place1.getType() != PlaceType.GREENWHEELS.getCode());
    }

    public void drawPlaces(Places places) {
        doWithGoogleMap(googleMap -> {
            // Earlier subscriptions are disposed first, so only the subscription for the newest
            // Places result stays active.
            compositeDisposable.clear();
            compositeDisposable.add(drawPlaceMarkers(googleMap, places)
                    .subscribe(markers -> Timber.d("Drawn marker"), throwable -> Timber.w(throwable, "Error drawing marker"))
            );
        });
    }

    public void makSelectedMarkersInactive(Boolean travelEnabled) {
        placeMarkerRenderer.makeSelectedMarkersInactive(travelEnabled, compositeDisposable);
    }

    public void makeAllMarkersVisible() {
        placeMarkerRenderer.makeAllMarkersVisible();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        PlaceLocation placeLocation = placeMarkerRenderer.onMarkerClicked(marker, compositeDisposable);
        // Returning true consumes the tap so the map skips its default marker behaviour; false,
        // for markers the renderer does not map to a place, lets the map handle it.
        if (placeLocation != null) {
            if (onLocationSelectedListener != null) {
                // component1 and component2 are the place and its location, passed on only if a
                // listener is set.
                onLocationSelectedListener.onLocationSelected(placeLocation.component1(), placeLocation.component2());
            }
            return true;
        }
        return false;
    }


    public void selectPlace(PlaceDetails placeDetails, Function2<PlaceDetails, PlaceDetails, Boolean> locationFilterFunction, boolean travelEnabled) {
        placeMarkerRenderer.selectAllMarkersForPlace(placeDetails, locationFilterFunction, travelEnabled, compositeDisposable);
    }

    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        this.compositeDisposable = compositeDisposable;
    }

    public void setIndoorMapsEnabled(boolean enabled) {
        doWithGoogleMap(googleMap -> googleMap.setIndoorEnabled(enabled));
    }

    public void setOnLocationSelectedListener(OnLocationSelectedListener onLocationSelectedListener) {
        this.onLocationSelectedListener = onLocationSelectedListener;
    }

    public void setStation(Station station) {
        doWithGoogleMap(googleMap -> {
            // The my-location layer is turned on only when location permission is granted and Play
            // Services is current.
            if (PermissionHelper.hasLocationPermissionAndPlayServicesUpToDate(getContext())) {
                googleMap.setMyLocationEnabled(true);
            }
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_map_marker_train);
            BitmapDescriptor markerIcon = MarkerUtil.getMarkerIconFromDrawable(drawable);
            googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(station.getLatitude(), station.getLongitude()))
                    .icon(markerIcon));
            LatLng coordinates = new LatLng(station.getLatitude(), station.getLongitude());
            lastKnownCameraUpdate = CameraUpdateFactory.newLatLngZoom(coordinates, 15);
            googleMap.moveCamera(lastKnownCameraUpdate);
        });
    }

    public void zoomToLocation(double latitude, double longitude, int zoom) {
        // Builds a camera update for the given point and zoom and applies it without animation
        // through animateCamera.
        doWithGoogleMap(googleMap -> animateCamera(googleMap, CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom)));
    }
}
