/*
 * Header above a stop's departure list that lets the user flip the travel direction and choose the
 * departure moment (now, last, or a picked time) from a popup menu. The direction toggle steps
 * through the DepartureTimesStopIndex held by the view, which stays inert until update() supplies
 * one, and reports each new index to OnHeaderClickListener. Menu picks arrive in onMenuItemClick
 * and are mapped to a TimeSelectorType for OnHeaderTimeTypeClickListener. The selector label is
 * set either as plain text or as a date and time styled with three font spans.
 */
package nl.ns.android.activity.publictransport.vertrektijden.common;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import hirondelle.date4j.DateTime;

import kotlin.Lazy;

import nl.ns.feature.departures.stop.timesview.TimeSelectorType;
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.android.domein.btm.departuretimes.DepartureTimesStopIndex;
import nl.ns.android.util.DateUtil;
import nl.ns.commonandroid.util.touchdelegate.TouchDelegateExpander;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

public class OvDepartureTimesHeaderView extends RelativeLayout implements PopupMenu.OnMenuItemClickListener {
    private final SuperAndroidQuery saq;
    private final ImageView directionToggle;
    private OnHeaderClickListener onHeaderClickListener;
    private OnHeaderTimeTypeClickListener onHeaderTimeTypeClickListener;
    /**
     * Resolved through Koin only on the first getValue(), so the tracker is looked up the first
     * time a tap is tracked.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);
    private DepartureTimesStopIndex index;
    /**
     * Id of the last menu item forwarded to the time-type listener; it starts at 0, which matches
     * no generated menu id, so the first pick is always forwarded.
     */
    private int previousItemId;

    public OvDepartureTimesHeaderView(Context context) {
        this(context, null);
    }

    public OvDepartureTimesHeaderView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout beneath it; saq wraps the result so
        // child views can be found by id.
        saq = new SuperAndroidQuery(inflate(context, R.layout.ov_departure_times_header_view, this));
        directionToggle = saq.id(R.id.directionToggle).getImageView();
        directionToggle.setOnClickListener(v -> {
            // The index advances before the listener check, so the local direction changes even
            // with no listener set. Taps are ignored while no index has been supplied by update().
            if (index == null) {
                return;
            }
            index = index.next();
            if (onHeaderClickListener != null) {
                // Tracking happens only when a listener is set, so a direction change with no
                // listener is not counted.
                analyticsTracker.getValue().trackLegacyEvent("BtmVertrekTijden", "Click", "WisselRichting", 0L);
                onHeaderClickListener.onDirectionToggleClicked(index);
            }
        });

        saq.id(R.id.departSelector).clicked(v -> {
            analyticsTracker.getValue().trackLegacyEvent("BtmVertrekTijden", "Click", "SelecteerVertrekTijd", 0L);
            selectDepart();
        });

        // 10 dp in pixels, added around the selector and the toggle so their tap areas reach past
        // their drawn bounds; the delegate is installed on this parent view.
        int padding = ScreenDensityUtil.convertToPixels(10, context);
        TouchDelegateExpander.enlargeTouchArea(this, saq.id(R.id.departSelector).getView(), padding);
        TouchDelegateExpander.enlargeTouchArea(this, directionToggle, padding);
    }

    private void selectDepart() {
        // Anchored to the selector so the menu opens beside it; this view receives the item
        // clicks.
        PopupMenu popup = new PopupMenu(getContext(), saq.id(R.id.departSelector).getView());
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.ov_departure_times_depart, popup.getMenu());
        popup.setOnMenuItemClickListener(this);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (onHeaderTimeTypeClickListener != null) {
            // A repeated pick of the same item is dropped, except select time, which is forwarded
            // every time so a new time can be chosen. Now then Now sends one event; select time
            // twice sends two. previousItemId changes only while a listener is set.
            if (!(previousItemId == id && id != R.id.selectTime)) {
                previousItemId = id;
                if (id == R.id.now) {
                    // false marks this as not the employee selector, true asks the listener to
                    // refresh.
                    onHeaderTimeTypeClickListener.onTimeSelectorClick(TimeSelectorType.NOW, false, true);
                } else if (id == R.id.last) {
                    onHeaderTimeTypeClickListener.onTimeSelectorClick(TimeSelectorType.LAST, false, true);
                } else if (id == R.id.selectTime) {
                    onHeaderTimeTypeClickListener.onTimeSelectorClick(TimeSelectorType.SELECT_TIME, false, true);
                }
            }
        }

        // Returning false reports the click as not consumed by this handler.
        return false;
    }

    public void update(DepartureTimesStopIndex index) {
        this.index = index;
        // A null index shows the default direction drawable and keeps index null, so toggle taps
        // are ignored until a real index arrives.
        directionToggle.setImageDrawable(ContextCompat.getDrawable(getContext(), index != null ? index.getIcon() : R.drawable.btn_direction_ab));
    }

    public void updateDateInSelector(DateTime time) {
        // Weekday, day and month names come from the translation arrays passed below, not from the
        // platform locale.
        String datePattern = "WWWW D" + " " + "MMMM";
        // 08:30
        String timePattern = "hh:mm";
        String formattedDate = DateUtil.formatUsingCustomTranslations(getContext(), time, datePattern,
                nl.ns.commonandroid.R.array.months, nl.ns.commonandroid.R.array.weekDays,
                nl.ns.commonandroid.R.array.am_pm);

        String formattedTime = time.format(timePattern);

        // Built as date, space, localized connector word, space, time; the span offsets below
        // depend on exactly this order.
        String displayText = formattedDate + " " + getResources().getString(nl.ns.component.common.legacy.ui.R.string.departure_times_om) + " " + formattedTime;

        SpannableString styledText = new SpannableString(displayText);

        // Medium font over the date. If the date is 14 characters and the connector 2, the spans
        // cover 0 to 14, 14 to 18 for space, connector, space, and 18 to the end.
        styledText.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsMedium.getTypeFace(getContext())),
                0,
                formattedDate.length(),
                0);

        // The end offset rebuilds the same connector string with both spaces, so it must stay in
        // step with displayText.
        styledText.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsLight.getTypeFace(getContext())),
                formattedDate.length(),
                formattedDate.length() + (" " + getResources().getString(nl.ns.component.common.legacy.ui.R.string.departure_times_om) + " ").length(),
                0);

        // Medium font again from the end of the connector to the end of the text, covering only
        // the time.
        styledText.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsMedium.getTypeFace(getContext())),
                formattedDate.length() + (" " + getResources().getString(nl.ns.component.common.legacy.ui.R.string.departure_times_om) + " ").length(),
                styledText.length(),
                0);

        saq.id(R.id.departSelector).text(styledText);
    }

    /**
     * Plain text replaces any styled date label set earlier.
     */
    public void updateDepartureSelector(String text) {
        saq.id(R.id.departSelector).text(text);
    }

    public void setOnHeaderClickListener(OnHeaderClickListener clickListener) {
        onHeaderClickListener = clickListener;
    }

    public void setOnHeaderTimeTypeClickListener(OnHeaderTimeTypeClickListener onHeaderTimeTypeClickListener) {
        this.onHeaderTimeTypeClickListener = onHeaderTimeTypeClickListener;
    }

    public interface OnHeaderClickListener {
        void onDirectionToggleClicked(DepartureTimesStopIndex index);
    }

    public interface OnHeaderTimeTypeClickListener {
        void onTimeSelectorClick(TimeSelectorType typeType, boolean isEmployeeTimeSelector, boolean shouldRefresh);
    }
}
