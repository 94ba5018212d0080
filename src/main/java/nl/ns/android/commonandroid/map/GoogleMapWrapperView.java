/*
 * Hosts a Google MapView inside a frame layout and hands the GoogleMap to callers once it exists.
 * The first call to doWithGoogleMap starts an asynchronous load. The ready callback stores the map
 * through setGoogleMap, which also applies the app map style, and then runs the caller's consumer.
 * Later callers get the cached map at once.
 */
package nl.ns.android.commonandroid.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import nl.ns.android.commonandroid.customviews.ScrollInterceptorMapView;
import nl.ns.android.util.functions.Consumer;
import nl.ns.android.util.location.map.MyLocationEnabler;
import nl.ns.component.map.ui.googlemaps.style.NSMapStyleKt;
import nl.ns.component.permissions.PermissionHelper;
import nl.ns.nessie.components.R;

public class GoogleMapWrapperView extends FrameLayout implements MapSetter {
    private final MapView mapView;
    private GoogleMap googleMap;

    public GoogleMapWrapperView(Context context) {
        this(context, null);
    }

    /**
     * Runs the consumer synchronously when the map is already cached, and otherwise later when the
     * map is ready. Each call made before the map arrives registers its own callback, so the style
     * is applied once for each such call.
     */
    public void doWithGoogleMap(Consumer<GoogleMap> consumer) {
        if (googleMap != null) {
            consumer.accept(googleMap);
        } else {
            mapView.getMapAsync(
                    new MapWrapperOnMapReadyCallback(
                            consumer,
                            this
                    )
            );
        }
    }

    @NonNull
    public MapView getMapView() {
        // Exposes the inner MapView so a host can forward lifecycle calls to it, which getMapAsync
        // depends on before it delivers a map.
        return mapView;
    }

    @Override
    public void setGoogleMap(GoogleMap map) {
        googleMap = map;

        NSMapStyleKt.applyNSStyle(map, getContext());
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Without location permission and up-to-date Play services this does nothing, whether
        // enabled is true or false.
        if (PermissionHelper.hasLocationPermissionAndPlayServicesUpToDate(getContext())) {
            doWithGoogleMap(new MyLocationEnabler(enabled));
        }
    }

    public static class MapWrapperOnMapReadyCallback implements OnMapReadyCallback {
        private final Consumer consumer;
        private final MapSetter mapSetter;

        public MapWrapperOnMapReadyCallback(Consumer<GoogleMap> consumer, MapSetter mapSetter) {
            this.consumer = consumer;
            this.mapSetter = mapSetter;
        }

        @Override
        public void onMapReady(@NonNull GoogleMap googleMap) {
            // Stores the map before running the consumer, so the consumer and anything it triggers
            // already see the cached, styled map.
            mapSetter.setGoogleMap(googleMap);
            consumer.accept(googleMap);
        }
    }

    public GoogleMapWrapperView(Context context, AttributeSet attrs) {
        super(context, attrs);

        int bgColorDefault = ContextCompat.getColor(context, R.color.BgDefault);

        GoogleMapOptions options = new GoogleMapOptions().backgroundColor(bgColorDefault);
        mapView = new ScrollInterceptorMapView(context, options);

        this.addView(mapView);

        // Skipped in the layout editor preview; the MapView child is still added there.
        if (!isInEditMode()) {
            MapsInitializer.initialize(getContext());
        }
    }
}
