/*
 * Renders one stop row of a trip and gives its position and stop type to a graphical route line
 * through RitGraphicalStopItem. update stores the stop and selection flag, styles the name, and
 * lets renderTijd choose a departure or arrival time. If renderDelay is false, renderExtraInfo
 * builds a strip of accessibility icons and sorted line badges; if it is true, the name is centred
 * vertically instead. getStopType, and getCenterPoint once attached, read the stored stop, so
 * update must run before them.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import hirondelle.date4j.DateTime;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import nl.ns.android.activity.reisplanner.commonv5.reisadvies.ReisAdviesLayoutHelper;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.CenterPoint;
import nl.ns.android.activity.reisplanner.commonv5.reisadvies.graph.ConcreteCenterPoint;
import nl.ns.android.activity.ritinformatie.v5.routeinfo.StopType;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.android.domein.btm.BtmTrip;
import nl.ns.android.util.DateTimeUtil;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.lib.places.data.model.btm.BtmStop;
import nl.ns.lib.places.data.model.btm.BtmStopType;
import nl.ns.spaghetti.R;

public class OvRouteStopRowView extends RelativeLayout implements RitGraphicalStopItem {
    /**
     * Size in sp, used for each line-name badge in the extra-info strip.
     */
    public static final int LINE_VIEW_TEXT_SIZE = 12;

    private final RouteShortNameComparator comparator = new RouteShortNameComparator();
    private final int lineTextColor;
    /**
     * 4 dp converted to pixels once in the constructor and used as the left and right padding of
     * every line badge.
     */
    private final int holderLineViewPaddingLeftRight;

    private final SuperAndroidQuery saq;
    private final ViewGroup extraInfo;
    private final TreinTijdView tijd;
    private final TextView name;

    /**
     * Null until update runs. getStopType reads it without a check.
     */
    private BtmStop stop;
    /**
     * Selection flag from the last update call, read again by getStopType.
     */
    private boolean isSelected;

    public OvRouteStopRowView(Context context) {
        this(context, null);
    }

    public OvRouteStopRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        saq = new SuperAndroidQuery(inflate(context, R.layout.ov_route_stop_row_view, this));
        extraInfo = saq.id(R.id.extraInfo).getView(ViewGroup.class);

        tijd = saq.id(R.id.vertrekTijd).getView(TreinTijdView.class);
        name = saq.id(R.id.name).getTextView();
        lineTextColor = ContextCompat.getColor(context, nl.ns.component.common.legacy.ui.R.color.grey_secondary);
        holderLineViewPaddingLeftRight = ScreenDensityUtil.convertToPixels(4, context);
    }

    @NonNull
    private FrameLayout createExtraInfoHolder(int margin, boolean isLine) {
        FrameLayout holder = new FrameLayout(getContext());
        final int size = ScreenDensityUtil.convertToPixels(17, getContext());
        ViewGroup.MarginLayoutParams params = new LinearLayout.LayoutParams(isLine ? ViewGroup.LayoutParams.WRAP_CONTENT : size, size);
        params.setMargins(0, 0, margin, 0);
        holder.setLayoutParams(params);
        ViewCompat.setBackground(holder, getOvExtraInfoBackgroundColor());
        return holder;
    }

    @NonNull
    private View createExtraInfoIconView(int iconResId, int margin) {
        ViewGroup frameForIcon = createExtraInfoHolder(margin, false);

        ImageView icon = new ImageView(getContext());
        icon.setImageDrawable(ContextCompat.getDrawable(getContext(), iconResId));
        frameForIcon.addView(icon);
        return frameForIcon;
    }

    private View createExtraInfoLineView(String lineName, int margin, int textColor) {
        // Line badge: wrap-content width plus 4 dp padding on each side, with the name centred in
        // the light font at LINE_VIEW_TEXT_SIZE sp.
        FrameLayout frameForIcon = createExtraInfoHolder(margin, true);
        frameForIcon.setPadding(holderLineViewPaddingLeftRight, 0, holderLineViewPaddingLeftRight, 0);

        TextView lineView = new TextView(getContext());
        lineView.setTextColor(textColor);
        lineView.setTextSize(TypedValue.COMPLEX_UNIT_SP, LINE_VIEW_TEXT_SIZE);
        lineView.setText(lineName);
        lineView.setGravity(Gravity.CENTER);
        lineView.setTypeface(PrivateFonts.NsLight.getTypeFace(getContext()));
        FrameLayout.LayoutParams lineParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lineParams.gravity = Gravity.CENTER;
        lineView.setLayoutParams(lineParams);
        frameForIcon.addView(lineView);
        return frameForIcon;
    }

    private int getDarkTextColor(BtmStop btmStop) {
        return btmStop.isCancelled()
                ? ContextCompat.getColor(getContext(), nl.ns.component.common.legacy.ui.R.color.vervallenTextColor)
                : ContextCompat.getColor(getContext(), nl.ns.component.common.legacy.ui.R.color.text_dark);
    }

    private Drawable getOvExtraInfoBackgroundColor() {
        return ContextCompat.getDrawable(getContext(), R.drawable.ov_extra_info_background);
    }

    private int getRegularTextColor(BtmStop btmStop) {
        return btmStop.isCancelled()
                ? ContextCompat.getColor(getContext(), nl.ns.component.common.legacy.ui.R.color.vervallenTextColor)
                : ContextCompat.getColor(getContext(), nl.ns.component.common.legacy.ui.R.color.ns_new_blue);
    }

    private void renderExtraInfo(BtmTrip trip, BtmStop stop, int margin) {
        // Clears the strip first, so repeated update calls replace the icons and badges instead of
        // adding to them.
        extraInfo.removeAllViews();

        // The wheelchair slot is always added. It uses the disabled icon only when both the trip
        // and the stop allow wheelchair use, and the no_disabled icon otherwise.
        final View disabledView = createExtraInfoIconView(trip.isWheelchairAccessible() && stop.isWheelchairBoarding()
                        ? R.drawable.icon_stop_options_disabled
                        : R.drawable.icon_stop_options_no_disabled,
                margin);
        extraInfo.addView(disabledView);

        // When the stop has no visual-accessibility value, no icon is shown at all, rather than
        // the no_blind icon.
        if (stop.isVisuallyAccessible().isPresent()) {
            final View blindView = createExtraInfoIconView(stop.isVisuallyAccessible().get()
                            ? R.drawable.icon_stop_options_blind
                            : R.drawable.icon_stop_options_no_blind,
                    margin);
            extraInfo.addView(blindView);
        }

        final List<String> lineNames = stop.getRouteShortNames();
        // Sorted in place with RouteShortNameComparator, so the badges follow that order with one
        // per name. An empty list adds no badges.
        Collections.sort(lineNames, comparator);

        for (int i = 0, size = lineNames.size(); i < size; i++) {
            final View lineView = createExtraInfoLineView(lineNames.get(i), margin, lineTextColor);
            extraInfo.addView(lineView);
        }
    }

    private void renderTijd(BtmStop stop, boolean isSelected, boolean renderDelay) {
        // Departure time wins when present, with its delay only if renderDelay is set and 0
        // otherwise. Arrival is the fallback only when renderDelay is true. For example, a stop
        // with only an arrival shows that time when renderDelay is true and hides the time view
        // when it is false.
        if (stop.getActualOrPlannedDeparture().isPresent()) {
            tijd.update(DateTimeUtil.toZonedDateTime(stop.getActualOrPlannedDeparture().get()), renderDelay ? stop.getDepartureDelayInMinutes() : 0, false, false);
            saq.id(tijd).visible();
        } else {
            if (renderDelay && stop.getActualOrPlannedArrival().isPresent()) {
                tijd.update(DateTimeUtil.toZonedDateTime(stop.getActualOrPlannedArrival().get()), stop.getArrivalDelayInMinutes(), false, false);
                saq.id(tijd).visible();
            } else {
                saq.id(tijd).gone();
            }
        }

        // Selected rows use the medium font and the regular colour. Other rows use the light font
        // and the dark colour. Cancelled stops get vervallenTextColor in both cases.
        if (isSelected) {
            tijd.setTijdTypeface(PrivateFonts.NsMedium.getTypeFace(getContext()));
            tijd.setTextColor(getRegularTextColor(stop));
        } else {
            tijd.setTijdTypeface(PrivateFonts.NsLight.getTypeFace(getContext()));
            tijd.setTextColor(getDarkTextColor(stop));
        }
    }

    @Override
    public CenterPoint getCenterPoint() {
        if (getParent() != null) {
            final Rect rect = new Rect();
            ((ViewGroup) getParent().getParent()).getGlobalVisibleRect(rect);

            final ConcreteCenterPoint centerPoint = new ConcreteCenterPoint(new Point(0, (getHeight() / 2) + (int) getY()),
                    ContextCompat.getColor(getContext(), nl.ns.component.common.legacy.ui.R.color.ns_lichtblauw));
            centerPoint.setPassed(false);
            stop.getActualOrPlannedArrival().ifPresent(new Consumer<DateTime>() {
                @Override
                public void accept(DateTime localDateTime) {
                    centerPoint.setDateTime(localDateTime);
                }
            });
            return centerPoint;
        }
        // A row not yet attached returns a point at 0,0 in ns_new_blue without reading the stop.
        return new ConcreteCenterPoint(new Point(0, 0), ContextCompat.getColor(getContext(), nl.ns.component.common.legacy.ui.R.color.ns_new_blue));
    }

    @Override
    public Rect getGlobalRect() {
        return ReisAdviesLayoutHelper.getBounds(this);
    }

    @Override
    public int getLineColor() {
        return ContextCompat.getColor(getContext(), nl.ns.component.common.legacy.ui.R.color.ns_lichtblauw);
    }

    @Override
    public StopType getStopType() {
        final StopType result;

        // BOARD and ALIGHT stops map to DEPARTURE and ARRIVAL whatever the selection. Any other
        // type gives SELECTED or REGULAR from the last update's flag.
        if (stop.getBtmStopType() == BtmStopType.BOARD) {
            result = StopType.DEPARTURE;
        } else if (stop.getBtmStopType() == BtmStopType.ALIGHT) {
            result = StopType.ARRIVAL;
        } else {
            result = isSelected ? StopType.SELECTED : StopType.REGULAR;
        }

        return result;
    }

    /**
     * Stores the stop and selection before rendering, because the RitGraphicalStopItem getters
     * read these fields later.
     */
    public void update(BtmTrip trip, BtmStop stop, int margin, boolean isSelected, boolean renderDelay) {
        this.stop = stop;
        this.isSelected = isSelected;
        name.setText(stop.getName());
        if (isSelected) {
            name.setTypeface(PrivateFonts.NsMedium.getTypeFace(getContext()));
            name.setTextColor(getRegularTextColor(stop));
        } else {
            // Only the colour is set for a row that is not selected; the name's typeface is left
            // as it is.
            name.setTextColor(getDarkTextColor(stop));
        }
        renderTijd(stop, isSelected, renderDelay);
        if (!renderDelay) {
            renderExtraInfo(trip, stop, margin);
        } else {
            // Rows that render the delay skip the extra-info strip and add CENTER_VERTICAL to the
            // name's existing rules. Setting the params again applies the change to the layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) name.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            name.setLayoutParams(params);
        }
    }
}
