/*
 * Abstract map fragment for the train radar that switches between a trip-details panel and a live
 * map, and follows one vehicle between position updates. Once the GoogleMap is ready, marker
 * clicks post a TrainSelectedEvent and camera moves are recorded in MapCameraSettings, which
 * survives recreation through the saved instance state. In live mode, updateVehicleLiveLocation
 * shifts the newest fix into the previous* fields and restarts a Timer that posts an
 * UpdateMarkerEvent every 100 ms with a rising count. updateVehicleLiveMarker turns that count
 * into a point between the two fixes. The state field is shared by all of these, and camera moves
 * are recorded only while it is KAART.
 */
package nl.ns.android.activity.trainradar;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;

import de.greenrobot.event.EventBus;

import nl.ns.feature.trainradar.util.TouchableWrapper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Optional;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nl.ns.android.activity.ritinformatie.v5.VehiclePositionWebSocketListener;
import nl.ns.android.activity.spoorkaart.service.Vehicles;
import nl.ns.android.activity.spoorkaart.util.AbstractSpoorkaartFragment;
import nl.ns.android.activity.spoorkaart.util.MarkerUtil;
import nl.ns.android.activity.spoorkaart.util.TrajectUtil;
import nl.ns.android.util.Constants;
import nl.ns.android.util.location.SphericalUtil;
import nl.ns.component.common.legacy.ui.util.extensions.DensityExtensionsKt;
import nl.ns.component.legacy.commonandroid.util.AnimUtil;
import nl.ns.lib.traindetails.data.model.vehicle.Vehicle;
import nl.ns.spaghetti.R;

public abstract class AbstractTrainRadarFragment extends AbstractSpoorkaartFragment implements
        TouchableWrapper.UpdateMapAfterUserInteraction, SwipeRefreshLayout.OnRefreshListener {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Bundle key for mapCameraSettings; onCreate reads it back only when it is present.
     */
    private static final String KEY_CAMERA_SETTINGS = "camera_settings";

    protected MarkerUtil markerUtil;
    protected TrainRadarMarkerUtils treinRadarMarkerUtils;
    public TrainDetailsView trainDetailsView;

    protected TrajectUtil trajectUtil = new TrajectUtil();
    /**
     * The last two live fixes of the followed vehicle, with their speeds and
     * System.currentTimeMillis times; updateVehicleLiveMarker interpolates from previous to
     * current.
     */
    protected LatLng previousLatLng;
    protected LatLng currentLatLng;
    protected float previousSpeed;
    protected float currentSpeed;
    protected long currentTime;
    protected long previousTime;
    /**
     * Always replaced as a pair in resetTimer, because a cancelled Timer cannot schedule again and
     * a TimerTask can be scheduled only once.
     */
    protected Timer timer = new Timer();
    protected TimerTask timerTask = new UpdateTimerTask();
    /**
     * Starts as RITINFO, is changed by setInitialState, setState and the show methods, and gates
     * camera recording.
     */
    private TrainRadarState state = TrainRadarState.RITINFO;
    private Animation.AnimationListener animationInCompleteListener;
    private Animation.AnimationListener animationOutCompleteListener;
    private boolean shouldApplyInAnimationRitInfoView;
    private MapCameraSettings mapCameraSettings;
    /**
     * Vehicles redrawn after each user interaction with the map.
     */
    protected abstract Vehicles getVisibleVehicles();


    /**
     * Called on pause, when returning to trip info and before each new live fix, so at most one
     * task ticks and its count restarts at 0.
     */
    private void resetTimer() {
        timer.cancel();
        timerTask.cancel();
        timer = new Timer();
        timerTask = new UpdateTimerTask();
    }

    /**
     * Outside KAART, for example while the camera follows a live train, moves are ignored so the
     * remembered position is kept.
     */
    private void setOnCameraChangeListener(GoogleMap googleMap) {
        googleMap.setOnCameraMoveListener(() -> {
            if (state == TrainRadarState.KAART) {
                updateCameraSettings(googleMap.getCameraPosition());
            }
        });
    }

    public void drawTrajectory(List<LatLng> latLngs, @ColorInt int color, @Dimension Float lineWidth) {
        mapWrapperView.doWithGoogleMap(googleMap -> {
            trajectUtil.drawTrajectory(latLngs, googleMap, color, lineWidth);
        });
    }

    /**
     * Assigns the inherited latlngbounds field and fits it on screen. The map height leaves out 56
     * dp, 120 dp of padding is kept on each side and the camera moves over 200 ms.
     */
    protected void focusOnRoute(LatLng firstPoint, LatLng secondPoint) {
        mapWrapperView.doWithGoogleMap(googleMap -> {
            latlngbounds = trajectUtil.builder
                .include(firstPoint)
                .include(secondPoint)
                .build();

            int screenWidth = AnimUtil.getScreenWidth(requireContext());
            int screenHeight = AnimUtil.getScreenHeight(requireContext()) - DensityExtensionsKt.getDp(56);
            int padding = DensityExtensionsKt.getDp(120);
            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latlngbounds, screenWidth, screenHeight, padding), 200, null);
        });
    }

    /**
     * Visible part of the map, passed to marker drawing so it knows the on-screen area.
     */
    protected LatLngBounds getLatLngBounds(GoogleMap googleMap) {
        return googleMap.getProjection().getVisibleRegion().latLngBounds;
    }

    protected final TrainRadarState getState() {
        return state;
    }

    /**
     * With saved settings, the camera jumps back after 1500 ms, and only then is the move listener
     * attached, so moves before the restore cannot overwrite the saved position. Without saved
     * settings, the listener is attached at once.
     */
    @SuppressWarnings({"deprecation", "squid:S1874"})
    protected final void moveToPreviousCameraSettingsIfPresent() {
        mapWrapperView.doWithGoogleMap(googleMap -> {
            if (mapCameraSettings != null) {
                view.postDelayed(() -> {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mapCameraSettings.lat, mapCameraSettings.lng), mapCameraSettings.zoom));
                    setOnCameraChangeListener(googleMap);
                }, 1500);
            } else {
                setOnCameraChangeListener(googleMap);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        trainDetailsView.setOnRefreshListener(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.containsKey(KEY_CAMERA_SETTINGS)) {

            // From API 33 the typed getSerializable overload is used; older versions fall back to
            // the deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mapCameraSettings = (MapCameraSettings) savedInstanceState.getSerializable(KEY_CAMERA_SETTINGS, MapCameraSettings.class);
            } else {
                mapCameraSettings = (MapCameraSettings) savedInstanceState.getSerializable(KEY_CAMERA_SETTINGS);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        super.onCreateView(inflater, container, savedInstanceState, layoutId);
        mMapView.setVisibility(View.GONE);
        mapWrapperView.doWithGoogleMap(googleMap -> {
            markerUtil = new MarkerUtil(googleMap);
            treinRadarMarkerUtils = new TrainRadarMarkerUtils(googleMap, view.getContext());
            googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            googleMap.getUiSettings().setZoomControlsEnabled(false);
            googleMap.getUiSettings().setRotateGesturesEnabled(false);
            // Initial view over Constants.UTRECHT at zoom 8, before any train is focused.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(Constants.UTRECHT, 8.0F));

            // A titled marker counts as a train. Its title goes into the event, and the camera is
            // recorded first so it can be restored later. Returning true consumes the click and
            // suppresses the map's default marker behaviour, while untitled markers return false
            // and keep that behaviour.
            googleMap.setOnMarkerClickListener(marker -> {
                if (marker.getTitle() != null) {
                    updateCameraSettings(googleMap.getCameraPosition());
                    EventBus.getDefault().post(new TrainSelectedEvent(marker.getTitle()));
                    return true;
                }
                return false;
            });
        });
        final TouchableWrapper touchableWrapper = view.findViewById(R.id.touchableWrapper);
        touchableWrapper.setUpdateMapAfterUserInteraction(this);
        trainDetailsView = view.findViewById(R.id.ritInformatie);
        return view;
    }

    @Override
    public void onPause() {
        // Stops the position stream and the ticking task so no UpdateMarkerEvent is posted while
        // paused.
        VehiclePositionWebSocketListener.getInstance().stop();
        resetTimer();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is written until the camera has been recorded once.
        if (mapCameraSettings != null) {
            outState.putSerializable(KEY_CAMERA_SETTINGS, mapCameraSettings);
        }
    }

    @Override
    public void onUpdateMapAfterUserInteraction() {
        mapWrapperView.doWithGoogleMap(googleMap -> {
            treinRadarMarkerUtils.drawTrainPositions(getVisibleVehicles(), getLatLngBounds(googleMap));
        });
    }

    public void setAnimationCollapseCompleteListener(Animation.AnimationListener animationCollapseCompleteListener) {
        animationOutCompleteListener = animationCollapseCompleteListener;
    }

    public void setAnimationExpandCompleteListener(Animation.AnimationListener animationExpandCompleteListener) {
        animationInCompleteListener = animationExpandCompleteListener;
    }

    protected final void setInitialState(TrainRadarState initialState) {
        state = initialState;
    }

    protected final void setState(TrainRadarState state) {
        this.state = state;
    }

    /**
     * Stretches the panel to full height, stops live positions and the timer, and sets
     * currentLatLng to null. The next updateVehicleLiveLocation then treats its fix as the first
     * one, jumping at zoom 13 instead of panning from a stale point.
     */
    protected void showTripInfoState(boolean withAnimation) {
        ViewGroup.LayoutParams params = trainDetailsView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        trainDetailsView.setLayoutParams(params);
        shouldApplyInAnimationRitInfoView = withAnimation;
        state = TrainRadarState.RITINFO;
        VehiclePositionWebSocketListener.getInstance().stop();
        trainDetailsView.setVisibility(View.VISIBLE);
        if (shouldApplyInAnimationRitInfoView) {
            Animation inAnimation = AnimationUtils.loadAnimation(getContext(), nl.ns.component.common.legacy.ui.R.anim.slide_in_bottom);
            if (animationInCompleteListener != null) {
                inAnimation.setAnimationListener(animationInCompleteListener);
            }
            // Keeps the panel at its final position after the slide-in ends.
            inAnimation.setFillAfter(true);
            trainDetailsView.startAnimation(inAnimation);
        }
        // Rebuilds the options menu for the new state.
        getActivity().invalidateOptionsMenu();
        resetTimer();
        currentLatLng = null;
    }

    /**
     * Does nothing before mMapView exists. Otherwise it shows the map, slides the panel out, and
     * starts position monitoring for the given eVMs.
     */
    public void showTripMapState(List<String> eVMs) {
        if (mMapView != null) {
            state = TrainRadarState.RITINFO_KAART;
            mMapView.setVisibility(View.VISIBLE);
            Animation slideOutAnimation = AnimationUtils.loadAnimation(getContext(), nl.ns.component.common.legacy.ui.R.anim.slide_out_bottom_ritinfo);
            if (animationOutCompleteListener != null) {
                slideOutAnimation.setAnimationListener(animationOutCompleteListener);
            }
            trainDetailsView.startAnimation(slideOutAnimation);

            shouldApplyInAnimationRitInfoView = true;
            VehiclePositionWebSocketListener.getInstance().startMonitoringPosition(eVMs);
        }
    }

    protected void updateCameraSettings(CameraPosition cameraPosition) {
        mapCameraSettings = new MapCameraSettings(cameraPosition.target.latitude, cameraPosition.target.longitude, cameraPosition.zoom);
    }

    /**
     * Without a previous fix, the camera jumps to zoom 13 and the marker is drawn at once. With
     * one, the 100 ms ticks restart immediately and the camera pans to the new fix over 10,000 ms
     * while the marker is interpolated.
     */
    protected void updateVehicleLiveLocation(Vehicle vehicle) {
        mapWrapperView.doWithGoogleMap(googleMap -> {
            previousLatLng = currentLatLng;
            previousSpeed = currentSpeed;
            previousTime = currentTime;

            currentLatLng = vehicle.getLatLng();
            currentSpeed = vehicle.getSpeed();
            currentTime = System.currentTimeMillis();

            if (previousLatLng != null) {
                resetTimer();
                timer.schedule(timerTask, 0, 100);
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(currentLatLng), 10000, null);
            } else {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 13));
                treinRadarMarkerUtils.drawTrainPosition(vehicle, getLatLngBounds(googleMap));
            }

        });
    }

    protected void updateVehicleLiveMarker(Vehicles vehicles, int count) {
        // step is the fraction of the interval between the two fixes covered after count ticks.
        // For fixes 2000 ms apart there are 20 ticks, so count 5 gives 0.25. It is capped at 1, so
        // late ticks keep the marker on the newest fix.
        double step = count / ((currentTime - previousTime) / 100.0);
        if (step > 1) {
            step = 1;
        }
        // Only the first vehicle is moved; with none, nothing is redrawn.
        Optional<Vehicle> vehicle = vehicles.getVehicles().stream().findFirst();
        if (vehicle.isPresent()) {
            LatLng latLng = SphericalUtil.interpolate(previousLatLng, currentLatLng, step);
            vehicle.get().setLat((float) latLng.latitude);
            vehicle.get().setLng((float) latLng.longitude);
            // Speed is blended with the same step; from 40 to 80 at step 0.25 it gives 50.
            vehicle.get().setSpeed((int) (previousSpeed + (currentSpeed - previousSpeed) * step));

            mapWrapperView.doWithGoogleMap(googleMap -> {
                treinRadarMarkerUtils.drawTrainPositions(vehicles, getLatLngBounds(googleMap));
            });
        }

    }

    /**
     * Posts UpdateMarkerEvent with counts 0, 1, 2 and so on from the Timer's thread; each new
     * instance starts again at 0.
     */
    private static class UpdateTimerTask extends TimerTask {

        int count;

        @Override
        public void run() {
            UpdateMarkerEvent updateMarkerEvent = new UpdateMarkerEvent(count++);
            EventBus.getDefault().post(updateMarkerEvent);
        }
    }

    /**
     * Wrapper for the map camera settings that are kept in the saved instance state
     */
    static class MapCameraSettings implements Serializable {
        private static final long serialVersionUID = 3473692412660622958L;

        /**
         * Camera target and zoom; though private, they are read directly by the enclosing
         * fragment.
         */
        private final double lat;
        private final double lng;
        private final float zoom;

        public MapCameraSettings(double lat, double lng, float zoom) {
            this.lat = lat;
            this.lng = lng;
            this.zoom = zoom;
        }

    }

}
