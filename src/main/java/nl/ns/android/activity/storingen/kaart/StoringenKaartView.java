package nl.ns.android.activity.storingen.kaart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import nl.ns.android.ReisplannerApplication;
import nl.ns.android.activity.R;
import nl.ns.android.service.backendapis.reisinfo.domain.disruptions.VerstoringContainer;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.commonandroid.util.SuperAndroidQuery;

/**
 * The overall view for the storingen kaart screen
 */
public class StoringenKaartView extends FrameLayout implements DaySelectedInterface {

    private SuperAndroidQuery saq;
    private SlidingUpPanelLayout slidingUpPanel;
    /**
     * The panel opens at a quarter of its range; currentSlideOffset starts there so padding is
     * right before the first slide.
     */
    private final float anchorPoint = 0.25f;
    private StoringenKaartBottomView storingenKaartBottomView;
    private StoringenKaartMapView storingenKaartMapView;
    private float currentSlideOffset = anchorPoint;

    public StoringenKaartView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public StoringenKaartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Refreshes the padding if the layout is redone
     */
    private void refreshMapPadding() {
        updatePaddingInMapView(currentSlideOffset);
    }

    /**
     * Initializes the extended view
     */
    private void init(Context context) {
        saq = new SuperAndroidQuery(inflate(getContext(), R.layout.storingen_kaart_view, this));
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));

        storingenKaartBottomView = saq.id(R.id.storingenKaartBottomView).getView(StoringenKaartBottomView.class);
        slidingUpPanel = saq.id(R.id.slidingPanel).getView(SlidingUpPanelLayout.class);

        slidingUpPanel.setAnchorPoint(anchorPoint);
        slidingUpPanel.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
        slidingUpPanel.setScrollableView(storingenKaartBottomView.getScrollView());
        slidingUpPanel.setDragView(storingenKaartBottomView.getHeader());
        slidingUpPanel.addPanelSlideListener(new SlidingUpPanelLayout.SimplePanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                StoringenKaartView.this.currentSlideOffset = slideOffset;
                updatePaddingInMapView(slideOffset);
            }
        });
        // After every layout pass the padding is worked out again, since the panel's measured
        // height may have changed.
        slidingUpPanel.getViewTreeObserver().addOnGlobalLayoutListener(this::refreshMapPadding);

        storingenKaartMapView = this.saq.id(R.id.mapViewWrapper).getView(StoringenKaartMapView.class);

        storingenKaartBottomView.setDaySelectedListener(this);
    }

    /**
     * Update the padding based on the height of the panel
     * @param slideOffset float between 1.0 (fully expanded) to 0.0 (collapsed).
     */
    private void updatePaddingInMapView(final float slideOffset) {
        int panelPaddingPx = ScreenDensityUtil.convertToPixels(56f, ReisplannerApplication.getAppContext());
        // The first 56 dp of the panel are taken off, so the map is only padded by the part above
        // that strip.
        final int availablePanelSpace = storingenKaartBottomView.getMeasuredHeight() - panelPaddingPx;
        // For example a 600 px panel with 56 dp being 168 px and an offset of 0.25 gives 0.25 *
        // 432 = 108 px bottom padding.
        storingenKaartMapView.setPadding(slideOffset * availablePanelSpace);
    }

    /**
     * Returns the internal map view
     * @return StoringenKaartMapView the map view
     */
    public StoringenKaartMapView getMapView() {
        return storingenKaartMapView;
    }

    /**
     * Selects a specific day of disruption in the view
     * @param item DisruptionSliderItem the day to show the disruptions for
     */
    @Override
    public void selectDay(DisruptionSliderItem item) {
        // Only the map is redrawn here; the bottom view has already updated its own header and
        // list.
        storingenKaartMapView.drawDisruptions(item.getVerstoringen());
    }

    /**
     * Add VerstoringContainers to the disruption slider to be rendered on the map
     * @param werkzaamheden List<VerstoringContainer> the list of VerstoringContainers
     */
    public void setWerkzaamheden(List<VerstoringContainer> werkzaamheden) {
        storingenKaartBottomView.setWerkzaamheden(werkzaamheden);
    }
}
