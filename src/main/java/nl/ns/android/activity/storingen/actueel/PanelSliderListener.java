/*
 * Keeps the map and the detail list in step with the sliding panel of StoringenDetailActivity. On
 * each panel state change it first asks the activity to adjust the list's bottom padding for the
 * new state, then collapses the map when the panel collapses and expands it when the panel is
 * anchored. Other states and intermediate slide offsets cause no map change.
 */
package nl.ns.android.activity.storingen.actueel;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import nl.ns.android.activity.storingen.StoringenDetailMapView;

public class PanelSliderListener implements SlidingUpPanelLayout.PanelSlideListener {
    private StoringenDetailMapView mapView;
    private StoringenDetailActivity storingenDetailActivity;

    public PanelSliderListener(StoringenDetailMapView mapView, StoringenDetailActivity storingenDetailActivity) {
        this.mapView = mapView;
        this.storingenDetailActivity = storingenDetailActivity;
    }

    /**
     * Intentionally empty: only settled panel states matter here.
     */
    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                    SlidingUpPanelLayout.PanelState newState) {
        storingenDetailActivity.setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(newState);

        switch (newState) {
            case COLLAPSED:
                mapView.collapse();
                break;
            case ANCHORED:
                mapView.expand();
                break;
            default:
                break;
        }
    }
}
