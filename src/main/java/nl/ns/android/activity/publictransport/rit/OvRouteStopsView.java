package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.TimeZone;

import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.places.data.model.btm.BtmStop;
import nl.ns.lib.places.data.model.btm.BtmStopType;

/**
 * Shows a trip's stops as a column of fixed-height rows, with a line graphic drawn over them in
 * lineHolder once the rows have been laid out.
 */
public class OvRouteStopsView extends RelativeLayout {

    /**
     * Number of empty filler rows added after the last stop.
     */
    static final int ROWS = 6;
    private final SuperAndroidQuery saq;
    private final ViewGroup rows;
    private final ViewGroup lineHolder;
    private final int extraInfoMarginRight;
    private ViewTreeObserver.OnPreDrawListener pendingPreDrawListener;

    @SuppressWarnings("UnusedDeclaration")
    public OvRouteStopsView(Context context) {
        this(context, null);
    }

    @SuppressWarnings("UnusedDeclaration")
    public OvRouteStopsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view, so rows and lineHolder are found inside it.
        saq = new SuperAndroidQuery(View.inflate(context, nl.ns.spaghetti.R.layout.ov_route_stops_view, this));

        int padding = ScreenDensityUtil.convertToPixels(16, context);
        extraInfoMarginRight = ScreenDensityUtil.convertToPixels(4, context);

        rows = saq.id(nl.ns.spaghetti.R.id.rows).getView(ViewGroup.class);
        rows.setPadding(padding, 0, padding, 0);

        this.lineHolder = saq.id(nl.ns.spaghetti.R.id.lineHolder).getView(ViewGroup.class);
    }

    /**
     * Renders a row for every stop of the trip, followed by empty filler rows.
     * A row is marked as current when it is the given stop or a board or alight stop.
     *
     * @param trip        the trip whose stops should be rendered
     * @param currentStop the stop to mark; when null no row is marked
     * @param showGraphic passed on to every row
     * @return the last marked row, or null if no row was marked
     */
    public View update(BtmTrip trip, BtmStop currentStop, boolean showGraphic) {

        // Both containers are cleared so that a repeated update does not stack rows or line
        // graphics.
        rows.removeAllViews();
        lineHolder.removeAllViews();

        int height = getContext().getResources().getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.route_ov_row_height);

        ArrayList<RitGraphicalStopItem> graphicalStops = new ArrayList<>();

        OvRouteStopRowView currentStopView = null;

        for (BtmStop stop : trip.getStops()) {

            boolean isCurrentStop = false;
            // Once currentStop is non-null, every BOARD or ALIGHT stop is marked as well, whatever
            // its code; with a null currentStop nothing is marked.
            if (currentStop != null && (currentStop.getCode().equals(stop.getCode()) || stop
                    .getBtmStopType() == BtmStopType.BOARD || stop.getBtmStopType() == BtmStopType.ALIGHT)) {
                isCurrentStop = true;
            }

            final OvRouteStopRowView ovRiStopRowView = new OvRouteStopRowView(getContext());
            ovRiStopRowView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            ovRiStopRowView.update(trip, stop, extraInfoMarginRight, isCurrentStop, showGraphic);

            rows.addView(ovRiStopRowView);
            graphicalStops.add(ovRiStopRowView);

            // When several rows are marked, the later one overwrites the earlier, so the last
            // marked row is returned.
            if (isCurrentStop) {
                currentStopView = ovRiStopRowView;
            }
        }

        // Filler rows use the same height as stop rows.
        for (int i = 0; i < ROWS; i++) {
            final View view = new View(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));

            rows.addView(view);
        }

        // The graphic needs the measured rows, so it is built just before the first draw; the
        // listener removes itself so it runs once per update, and a listener still pending from
        // an earlier update is dropped.
        if (pendingPreDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(pendingPreDrawListener);
        }
        pendingPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                renderGraphicalStopView(graphicalStops);
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (pendingPreDrawListener == this) {
                    pendingPreDrawListener = null;
                }
                return true;
            }
        };
        this.getViewTreeObserver().addOnPreDrawListener(pendingPreDrawListener);

        return currentStopView;
    }

    /**
     * The stop rows are passed in their display order, and the graphic is given the current time
     * in the device's default zone.
     */
    protected void renderGraphicalStopView(ArrayList<RitGraphicalStopItem> ovRiStopViews) {
        RitGraphicalStopView ritGraphicalStopView = new RitGraphicalStopView(getContext(), ovRiStopViews);
        lineHolder.addView(ritGraphicalStopView);
        ritGraphicalStopView.setTimePosition(DateTime.now(TimeZone.getDefault()));
    }
}
