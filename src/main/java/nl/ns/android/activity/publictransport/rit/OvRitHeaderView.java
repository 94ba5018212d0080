/*
 * Header of a trip screen. update stores a copy of a DepartureTime and fills the layout's type
 * icon, headsign, route short name and a two-line showLine label. The click listener on showLine
 * reads that stored copy, so clicks do nothing until update has run. After that, each click logs
 * an analytics event and posts OnOvRouteClickedEvent with the departure and its stop on the
 * default EventBus.
 */
package nl.ns.android.activity.publictransport.rit;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import kotlin.Lazy;

import nl.ns.android.activity.publictransport.event.OnOvRouteClickedEvent;
import nl.ns.android.commonandroid.fonts.CustomTypeFaceSpan;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.departures.domain.btm.DepartureTime;
import nl.ns.lib.departures.domain.btm.RouteType;
import nl.ns.spaghetti.R;

import org.koin.java.KoinJavaComponent;

public class OvRitHeaderView extends RelativeLayout {
    private final SuperAndroidQuery saq;
    private final TextView showLine;

    /**
     * Null until update runs. After that it holds the result of departureTime.copy(), which the
     * click listener reads.
     */
    private DepartureTime departureTime;

    /**
     * Koin resolves the tracker only on the first getValue call, which happens on the first
     * handled click, not when the view is constructed.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);

    public OvRitHeaderView(Context context) {
        this(context, null);
    }

    public OvRitHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // inflate attaches the layout under this view, and the SuperAndroidQuery wraps it for the
        // id lookups used here and in update.
        saq = new SuperAndroidQuery(inflate(context, R.layout.ov_rit_header_view, this));
        showLine = saq.id(R.id.showLine).getTextView();
        showLine.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (departureTime != null) {
                    analyticsTracker.getValue().trackLegacyEvent("BtmRitInfo", "Click", "ToonLijn", 0L);
                    EventBus.getDefault().post(new OnOvRouteClickedEvent(departureTime, departureTime.getStop()));
                }
            }
        });
    }

    /**
     * Starts from the bus avatar, so any RouteType value without a case also falls back to it.
     * TRAM and RAIL share the tram avatar.
     */
    private int getDepartureTimeIcon(RouteType type) {
        int icon = R.drawable.avatar_bus_blue;

        switch (type) {
            case TRAM:
            case RAIL:
                icon = R.drawable.avatar_tram_blue;
                break;
            case SUBWAY:
                icon = R.drawable.avatar_metro_blue;
                break;
            case FERRY:
                icon = R.drawable.avatar_boot_blue;
                break;
            case UNKNOWN:
            case BUS:
            case CABLE_CAR:
            case GONDOLA:
            case FUNICULAR:
                icon = R.drawable.avatar_bus_blue;
        }

        return icon;
    }

    public void update(DepartureTime departureTime) {
        this.departureTime = departureTime.copy();

        saq.id(R.id.icon).getImageView().setImageDrawable(ContextCompat.getDrawable(getContext(), getDepartureTimeIcon(departureTime.getType())));

        saq.id(R.id.headsign).text(departureTime.getHeadsign());

        saq.id(R.id.routeShortName).text(departureTime.getRouteShortName());

        String departureTimeInfo = getResources().getString(nl.ns.component.common.legacy.ui.R.string.depature_times_show_line);
        // The text is the label, a newline, then the route short name. For a 10-character label,
        // the bold span covers 0 to 10, the newline sits at index 10, and the light span runs from
        // 11 to the end.
        SpannableString ss = new SpannableString(new StringBuilder(departureTimeInfo).append("\n").append(departureTime.getRouteShortName()).toString());
        ss.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsBold.getTypeFace(getContext())), 0, departureTimeInfo.length(), 0);
        ss.setSpan(new CustomTypeFaceSpan(PrivateFonts.NsLight.getTypeFace(getContext())), departureTimeInfo.length() + 1, ss.length(), 0);
        showLine.setText(ss);
    }
}
