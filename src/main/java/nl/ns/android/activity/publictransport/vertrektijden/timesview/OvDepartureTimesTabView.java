/*
 * Hosts the departure list and a stops map inside a sliding-up panel that starts anchored, and
 * keeps the two in step. The constructor wires the list's selected-stop callback straight to the
 * map view. A one-shot pre-draw pass then sizes the map and pads the list once real heights are
 * known. After that, panel state changes re-pad the list and expand or collapse the map. Callers
 * feed it through the TabView methods: update fills the list for a time selection, updateMapView
 * redraws the stops, and the loading methods drive the top bar loader.
 */
package nl.ns.android.activity.publictransport.vertrektijden.timesview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.maps.MapView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.publictransport.vertrektijden.common.OvDepartureTimesHeaderView;
import nl.ns.android.activity.publictransport.vertrektijden.common.TabView;
import nl.ns.android.activity.publictransport.vertrektijden.map.DepartureTimesStopsMapView;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.android.domein.btm.departuretimes.MultipleDepartureTimes;
import nl.ns.android.util.AnimUtil;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.common.legacy.ui.views.loader.TopBarLoader;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.places.data.model.btm.BtmStop;

public class OvDepartureTimesTabView extends RelativeLayout implements PanelSlideListener, TabView {

    private final SuperAndroidQuery saq;

    SlidingUpPanelLayout slidingUpPanelLayout;
    OvDepartureTimesView ovDepartureTimesView;
    DepartureTimesStopsMapView departureTimesStopsMapView;
    final TopBarLoader loader;
    /**
     * Fraction of the panel's slide range at which the ANCHORED state rests; the 0.35 factors
     * below are roughly its complement.
     */
    private final float anchorPoint = 0.65f;
    private BtmStop stop;
    /**
     * Must be set through setToolbar before the first draw, because the ANCHORED padding subtracts
     * its height.
     */
    private View toolbar;

    public OvDepartureTimesTabView(Context context) {
        this(context, null);
    }

    public OvDepartureTimesTabView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        saq = new SuperAndroidQuery(View.inflate(context, nl.ns.spaghetti.R.layout.ov_depature_times_tab_view, this));
        loader = saq.id(nl.ns.spaghetti.R.id.loader).getView(TopBarLoader.class);
        // Two-colour loader sequence running from transparent to the ns_geel colour resource.
        loader.setColors(new int[]{
                Color.TRANSPARENT,
                ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.ns_geel)
        });

        slidingUpPanelLayout = saq.id(nl.ns.spaghetti.R.id.slidingUpPanelLayout).getView(SlidingUpPanelLayout.class);
        slidingUpPanelLayout.setCoveredFadeColor(ContextCompat.getColor(context, R.color.fully_transparent));

        ovDepartureTimesView = saq.id(nl.ns.spaghetti.R.id.departingLinesView).getView(OvDepartureTimesView.class);
        departureTimesStopsMapView = saq.id(nl.ns.spaghetti.R.id.mapViewWrapper).getView(DepartureTimesStopsMapView.class);

        // Every stop selection the list reports goes directly to the map, so this class never
        // relays it itself.
        ovDepartureTimesView.setOnSelectedStopChangedListener(departureTimesStopsMapView);

        // Tells the panel which child scrolls, so it can decide whether a drag scrolls the list or
        // moves the panel.
        slidingUpPanelLayout.setScrollableView(ovDepartureTimesView.getScrollView());
        slidingUpPanelLayout.setAnchorPoint(anchorPoint);
        final PanelState initialState = PanelState.ANCHORED;
        // The slide listener is added only after this call, so the initial ANCHORED padding comes
        // from the pre-draw pass below rather than from onPanelStateChanged.
        slidingUpPanelLayout.setPanelState(initialState);
        slidingUpPanelLayout.addPanelSlideListener(this);

        // Empty listener: header clicks are consumed here
        ovDepartureTimesView.getHeader().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // Runs once, just before the first draw, when getHeight and the toolbar height are
        // measured. Removing itself first keeps it from resizing the map on every frame, and
        // returning true lets that frame draw.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);

                applyInitialMapHeight(OvDepartureTimesTabView.this);
                applyExtraPadding(OvDepartureTimesTabView.this, initialState);

                return true;
            }
        });
    }

    public void setToolbar(View toolbar) {
        this.toolbar = toolbar;
    }

    /**
     * Pads the bottom of the list by the part of the panel that sits below the screen when
     * anchored, so the last rows can still scroll into view. For example, a height of 2000 and a
     * toolbar of 200 give (2000 - 200) * 0.35 = 630 px. EXPANDED removes the padding, while
     * COLLAPSED and the drag states keep the last value.
     */
    private void setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(PanelState newState) {
        switch (newState) {
            case ANCHORED:
                float extraPaddingPercentage = 0.35000002f;
                float extraPadding = (float) (getHeight() - toolbar.getHeight()) * extraPaddingPercentage;
                ovDepartureTimesView.setExtraPaddingHeight((int) extraPadding);
                break;

            case EXPANDED:
                ovDepartureTimesView.setExtraPaddingHeight(0);
                break;
            default:
                break;

        }
    }

    /**
     * Sizes the map to 35% of the screen height rather than of this view, overwriting the layout's
     * height; for example, a 1920 px screen gives 672 px.
     */
    private void setInitialMapHeight() {
        float mapsHeightPercentage = 0.35000002f;
        float mapsHeight = AnimUtil.getScreenHeight(getContext()) * mapsHeightPercentage;
        ViewGroup.LayoutParams params = departureTimesStopsMapView.getLayoutParams();
        params.height = (int) mapsHeight;
        departureTimesStopsMapView.setLayoutParams(params);
    }

    @Override
    public void startLoading() {
        loader.startLoading();
    }

    @Override
    public void stopLoading() {
        loader.stopLoading();
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(@NonNull View panel, @NonNull PanelState previousState, @NonNull PanelState newState) {

        setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(newState);

        switch (newState) {
            case ANCHORED:
                departureTimesStopsMapView.expand();

                break;
            case COLLAPSED:
                departureTimesStopsMapView.collapse();

                break;
            default:
                break;
        }
    }

    public MapView getMapView() {
        return departureTimesStopsMapView.getMapView();
    }

    public void setOnHeaderTypeClickListener(OvDepartureTimesHeaderView.OnHeaderTimeTypeClickListener onHeaderTypeClickListener) {
        ovDepartureTimesView.getHeader().setOnHeaderTimeTypeClickListener(onHeaderTypeClickListener);
    }

    @Override
    public void update(BtmStop stop, MultipleDepartureTimes multipleDepartureTimes, TimeSelectorType type, DateTime selectedDateTime, DepartureTimesStopIndex stopIndex, boolean removePassed) {
        switch (type) {
            case NOW:
                ovDepartureTimesView.getHeader().updateDepartureSelector(getResources().getString(R.string.departure_times_depart_now));
                ovDepartureTimesView.update(multipleDepartureTimes, stopIndex, false, false, stop);
                break;
            case LAST:
                ovDepartureTimesView.getHeader().updateDepartureSelector(getResources().getString(R.string.departure_times_last_today));
                ovDepartureTimesView.update(multipleDepartureTimes, stopIndex, true, true, stop);
                break;
            case SELECT_TIME:
                // SELECT_TIME shows the chosen date in the selector instead of a fixed label.
                ovDepartureTimesView.getHeader().updateDateInSelector(selectedDateTime);
                ovDepartureTimesView.update(multipleDepartureTimes, stopIndex, true, true, stop);
                break;
            default:
        }
    }

    @Override
    public void updateMapView(MultipleDepartureTimes multipleDepartureTimes, boolean zoomToStop) {
        // Posting queues the work on the map view's main-thread queue, after pending layout. Both
        // calls take the full stop list: the first draws it with the zoom flag, the second marks
        // it as the selection.
        departureTimesStopsMapView.post(new Runnable() {
            @Override
            public void run() {
                departureTimesStopsMapView.update(multipleDepartureTimes.getAllStops(), zoomToStop);
                departureTimesStopsMapView.onSelectedStopsChanged(multipleDepartureTimes.getAllStops());
            }
        });
    }

    @Override
    public void errorLoading() {
        loader.onError();
    }

    /**
     * Static helpers called from the constructor's pre-draw listener.
     */
    static void applyExtraPadding(OvDepartureTimesTabView ovDepartureTimesView, PanelState initialState) {
        ovDepartureTimesView.setExtraPaddingRouteListForScrollToWorkInsideSlidingPanelLayout(initialState);
    }

    static void applyInitialMapHeight(OvDepartureTimesTabView ovDepartureTimesView) {
        ovDepartureTimesView.setInitialMapHeight();
    }
}
