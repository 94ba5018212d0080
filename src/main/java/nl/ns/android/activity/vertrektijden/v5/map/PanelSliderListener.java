package nl.ns.android.activity.vertrektijden.v5.map;

import android.view.View;
import android.view.ViewGroup;

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Resizes the map view to fit the space above the sliding panel whenever the panel settles.
 */
public final class PanelSliderListener implements PanelSlideListener {

    private final View mapView;

    private final float anchorPoint;

    private final SlidingUpPanelLayout slidingPanel;

    public PanelSliderListener(View mapView, float anchorPoint, SlidingUpPanelLayout slidingPanel) {
        this.mapView = mapView;
        this.anchorPoint = anchorPoint;
        this.slidingPanel = slidingPanel;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        // States not handled below (such as EXPANDED) leave this at 0, giving the map zero height.
        float panelHeight = 0;
        switch (newState) {
            case ANCHORED:
                // anchorPoint is the fraction of the layout the panel covers when anchored; for
                // example a height of 1000 px with anchor 0.4 gives the map 600 px.
                panelHeight = slidingPanel.getHeight() * (1 - anchorPoint);
                break;
            case COLLAPSED:
                // Collapsed leaves the map everything above the panel's visible strip.
                panelHeight = slidingPanel.getHeight() - slidingPanel.getPanelHeight();
                break;
            case HIDDEN:
                // With no panel shown the map takes the whole layout.
                panelHeight = slidingPanel.getHeight();
                break;
            case DRAGGING:
                // Keep the current size until the panel settles.
                return;
        }

        ViewGroup.LayoutParams params = mapView.getLayoutParams();
        params.height = (int) panelHeight;

        mapView.setLayoutParams(params);
    }
}
