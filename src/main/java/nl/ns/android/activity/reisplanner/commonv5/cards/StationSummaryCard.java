/*
 * Shows a station summary card: a header with the station name, then three tappable rows for
 * rental bikes, open shops and open facilities, with a thin divider between rows. A host calls
 * update with the station, its places and a start time, and the card rebuilds all rows from
 * scratch on each call. Tapping a row logs an analytics event and passes the station to the
 * optional click listener. That listener is read only when a row is tapped, so it may be set
 * before or after update.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.Lazy;

import nl.ns.android.activity.stations.domein.PlaceExtra;
import nl.ns.android.commonandroid.models.Station;
import nl.ns.commonandroid.util.ScreenDensityUtil;
import nl.ns.android.commonandroid.util.functional.FArrayList;
import nl.ns.component.common.legacy.ui.R;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;
import nl.ns.lib.places.data.model.Type;
import nl.ns.lib.places.data.model.details.PlaceDetails;
import nl.ns.lib.places.data.model.details.Places;

import org.koin.java.KoinJavaComponent;

public class StationSummaryCard extends RelativeLayout {

    /**
     * Formats the 24-hour time shown after the shops and facilities details, e.g. 14:05.
     */
    private static final DateTimeFormatter TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm");

    /**
     * Resolved from Koin only on the first getValue call, which happens on the first row tap
     * rather than at construction.
     */
    private final Lazy<AnalyticsTracker> analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class);
    private final SuperAndroidQuery saq;
    /**
     * May stay null; each row click checks it, and when it is null the click only logs the
     * analytics event.
     */
    private OnStationSummaryCardClickListener onStationSummaryCardClickListener;

    /**
     * Container that update clears and then refills with rows and dividers.
     */
    private final ViewGroup infoHolder;

    public StationSummaryCard(Context context) {
        this(context, null);
    }

    public StationSummaryCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the card layout with this view as parent, so saq queries run against the card's
        // own children.
        View inflate = View.inflate(context, nl.ns.spaghetti.R.layout.view_reisadvies_station_summary_card, this);
        saq = new SuperAndroidQuery(inflate);

        infoHolder = saq.id(nl.ns.spaghetti.R.id.infoHolder).getView(ViewGroup.class);
    }

    /**
     * Builds a full-width divider one converted unit high in the separator colour; update puts one
     * between consecutive rows, so three rows get two dividers.
     */
    private View createSeparator() {
        View v = new View(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenDensityUtil.convertToPixels(1, getContext()));
        v.setLayoutParams(params);
        v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.separator_color));
        return v;
    }

    /**
     * Builds one row with a height from convertToPixels(48) and fills it straight away, so the
     * returned row is ready to add; the caller attaches its click listener.
     */
    private View createStationRow(@DrawableRes int icon, String type, int number, String details) {
        StationSummaryCardRow v = new StationSummaryCardRow(getContext());
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenDensityUtil.convertToPixels(48, getContext()));
        v.setLayoutParams(params);
        v.update(icon, type, number, details);
        return v;
    }

    public void update(Station station, Places stationItems, ZonedDateTime startTimestamp) {
        // Clearing first stops repeated update calls from stacking a second set of rows under the
        // first.
        infoHolder.removeAllViews();
        saq.id(nl.ns.spaghetti.R.id.trainType).text(getContext().getString(nl.ns.component.common.legacy.ui.R.string.station_name, station.getName()));

        // Stays 0 when no place matches the OV_FIETS code; when several places match, only the
        // first one's count is shown.
        int rentalBikeAmount = 0;
        FArrayList<PlaceDetails> bikes = new FArrayList<>(stationItems.getPlaces()).filter(details -> details.matchIdentifier(Type.OV_FIETS.getCode()));
        if (!bikes.isEmpty())
            rentalBikeAmount = PlaceExtra.getAvailableRentalBikes(bikes.get(0));

        // Only the shops and facilities rows use this; the bike row's details carry no time.
        String startTime = startTimestamp.format(TIME_FORMATTER);
        View ovFiets = createStationRow(nl.ns.spaghetti.R.drawable.ov_fiets_n_s_blue, getContext().getString(nl.ns.component.common.legacy.ui.R.string.station_ov_fietsen), rentalBikeAmount, getContext().getString(nl.ns.component.common.legacy.ui.R.string.station_row_ovfiets));
        ovFiets.setOnClickListener(v -> {
            analyticsTracker.getValue().trackLegacyEvent("StationSummaryCard", "Select", "OvFiets",0);
            if(onStationSummaryCardClickListener != null) onStationSummaryCardClickListener.onOvFietsClicked(station);
        });
        infoHolder.addView(ovFiets);
        infoHolder.addView(createSeparator());

        // Details text is the facility label, a space and the start time, e.g. the label followed
        // by " 09:30".
        View winkels = createStationRow(nl.ns.spaghetti.R.drawable.coffee_cup_n_s_blue, getContext().getString(nl.ns.component.common.legacy.ui.R.string.station_winkels), stationItems.getNumberOfOpenStationRetail(), getContext().getString(nl.ns.component.common.legacy.ui.R.string.station_row_facility) + " " + startTime);
        winkels.setOnClickListener(v -> {
            analyticsTracker.getValue().trackLegacyEvent("StationSummaryCard", "Select", "Retail",0);
            if(onStationSummaryCardClickListener != null) onStationSummaryCardClickListener.onRetailClicked(station);
        });
        infoHolder.addView(winkels);
        infoHolder.addView(createSeparator());

        View faciliteiten = createStationRow(nl.ns.spaghetti.R.drawable.men_woman_n_s_blue, getContext().getString(nl.ns.framework.localization.content.R.string.station_and_stops_services), stationItems.getNumberOfOpenStationFacilities(), getContext().getString(R.string.station_row_facility) + " " + startTime);
        faciliteiten.setOnClickListener(v -> {
            analyticsTracker.getValue().trackLegacyEvent("StationSummaryCard", "Select", "Faciliteiten",0);
            if(onStationSummaryCardClickListener != null) onStationSummaryCardClickListener.onFacilityClicked(station);
        });
        // No divider follows the last row.
        infoHolder.addView(faciliteiten);
    }

    public void setOnStationSummaryCardClickListener(OnStationSummaryCardClickListener onStationSummaryCardClickListener) {
        this.onStationSummaryCardClickListener = onStationSummaryCardClickListener;
    }

    public interface OnStationSummaryCardClickListener {
        void onOvFietsClicked(Station station);

        void onRetailClicked(Station station);

        void onFacilityClicked(Station station);
    }
}
