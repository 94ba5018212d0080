/*
 * One departure row showing the line number, the headsign and the departure time. In relative mode
 * the time is a minute countdown next to a disruption indicator; in absolute mode it is a clock
 * time and the indicator is hidden. The constructor sets padding, height and background itself, so
 * rows created in code, as the adapter does, match the list styling without XML attributes.
 */
package nl.ns.android.activity.publictransport.route.times;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import nl.ns.android.activity.publictransport.vertrektijden.DepartureTimeDisruptionIndicator;
import nl.ns.android.commonandroid.basicviews.DurationView;
import nl.ns.android.commonandroid.customviews.ArrowView;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.spaghetti.R;

public class RouteDepartureInfoRowView extends RelativeLayout {

    private final ArrowView arrowView;
    private final DepartureTimeDisruptionIndicator indicator;
    private final SuperAndroidQuery saq;

    public RouteDepartureInfoRowView(Context context) {
        this(context, null);
    }

    public RouteDepartureInfoRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Density-independent insets of 13 dp on the left and 8 dp on the right, converted to
        // pixels for this device; vertical padding stays zero.
        setPadding(ScreenDensityUtil.convertToPixels(13, context), 0, ScreenDensityUtil.convertToPixels(8, context), 0);
        View view = inflate(context, R.layout.route_departure_info_row_view, this);
        saq = new SuperAndroidQuery(view);
        arrowView = saq.id(R.id.arrow).getView(ArrowView.class);
        indicator = saq.id(R.id.indicator).getView(DepartureTimeDisruptionIndicator.class);
        // Layout params are set here because the row is created without a parent: full width and a
        // fixed height taken from a dimension resource.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(nl.ns.component.common.legacy.ui.R.dimen.favorite_stopcard_row_height)));
        ViewCompat.setBackground(this, ContextCompat.getDrawable(context, R.drawable.default_list_item_background));
    }

    public void update(DepartureTime item, DateTime now, boolean showAbsoluteTime) {
        saq.id(R.id.lineNumber).text("" + item.getRouteShortName());
        saq.id(R.id.longName).text(item.getHeadsign());
        if (!showAbsoluteTime) {
            // Relative mode: the item computes the minutes until departure against the caller's
            // now, so every row in one list counts from the same instant.
            saq.id(R.id.departure).getView(DurationView.class).setDuration(item.getTimeTillDepartureInMinutes(now));
            indicator.setVisibility(VISIBLE);
            indicator.update(item);
        } else {
            // Absolute mode: the departure text is replaced only when an actual or planned time
            // exists; otherwise it is left unchanged.
            if (item.getActualOrPlanned().isPresent()) {
                saq.id(R.id.departure).text(item.getActualOrPlanned().get().format("hh:mm"));
            }
            indicator.setVisibility(GONE);
        }
    }
}
