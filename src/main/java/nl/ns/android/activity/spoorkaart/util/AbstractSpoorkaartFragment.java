/*
 * Base fragment for the rail-map screens: it hosts a MapView inside a GoogleMapWrapperView and
 * forwards the fragment lifecycle to it. onCreateView inflates the layout through the parent
 * class. init then looks up the wrapper in the inflated view and creates the map view with the
 * saved state. Later callbacks pass pause, resume, low-memory, save and destroy on to the map
 * view, and indoor maps are switched off while the fragment is paused.
 */
package nl.ns.android.activity.spoorkaart.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLngBounds;

import nl.ns.android.activity.EventBusFragment;
import nl.ns.android.commonandroid.map.GoogleMapWrapperView;
import nl.ns.spaghetti.R;

/**
 * This is a basic class for spoorkaart fragments.
 */
public class AbstractSpoorkaartFragment extends EventBusFragment {

    protected LatLngBounds latlngbounds;

    protected GoogleMapWrapperView mapWrapperView;
    protected MapView mMapView;

    /**
     * True only when Google Play services reports SUCCESS for the hosting activity.
     */
    private boolean testGPS() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(getActivity());

        return result == ConnectionResult.SUCCESS;
    }

    /**
     * Must run after the parent onCreateView, because it reads the view that call inflates. A
     * layout without a mapWrapper view fails here.
     */
    protected final void init(Bundle savedInstanceState) {
        mapWrapperView = view.findViewById(R.id.mapWrapper);

        mMapView = mapWrapperView.getMapView();
        mMapView.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return onCreateView(inflater, container, savedInstanceState, R.layout.fragment_spoorkaart);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutInt) {
        super.onCreateView(inflater, container, savedInstanceState, layoutInt);

        init(savedInstanceState);
        return view;
    }


    @Override
    public void onDestroyView() {
        // The map view is destroyed along with the fragment's view and the field is cleared, so
        // the null checks in later callbacks skip it until a new view is created.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The map view is gone while the fragment has no view, so it is checked for null.
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        // The callback guards against a null map before changing the indoor setting.
        mapWrapperView.doWithGoogleMap(gmap -> {
            if (gmap != null) {
                gmap.setIndoorEnabled(false);
            }
        });

        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        mMapView.onResume();
        mapWrapperView.doWithGoogleMap(gmap -> {
            if (gmap != null) {
                gmap.setIndoorEnabled(true);
            }
        });

    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }
}
