/*
 * Shows a trip's departure and arrival times side by side, with an arrow between them, in a list
 * of trip options. The constructor inflates the layout into this horizontal row and keeps the two
 * time views and the arrow. setReisMogelijkheid must be called afterwards to fill them. Departure
 * data comes from the origin of the trip's first leg, and arrival data from the destination of its
 * last leg. One flag, ReisMogelijkheidDisplayUtil.useVervallenColor, switches both the delay color
 * and the arrow between their cancelled and normal variants.
 */
package nl.ns.android.activity.reisplanner.reismogelijkhedenv5.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.util.ReisMogelijkheidDisplayUtil;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.commonandroid.util.font.FontCache;
import nl.ns.component.common.legacy.ui.util.fonts.PrivateFonts;
import nl.ns.core.travelplanner.domain.model.Trip;
import nl.ns.framework.localization.content.R;

public class ReisMogelijkheidTimeView extends LinearLayout {
    /**
     * Time views for the first leg's origin and the last leg's destination; they and the arrow are
     * looked up once in the constructor and never reassigned.
     */
    private final TreinTijdView departure;
    private final TreinTijdView arrival;
    private final AppCompatImageView arrow;

    @SuppressWarnings("WeakerAccess")
    public ReisMogelijkheidTimeView(Context context) {
        // Delegates with no attributes, so only the two-argument constructor does the inflation.
        this(context, null);
    }

    public ReisMogelijkheidTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.HORIZONTAL);

        // Inflating with this as the root attaches the layout's children directly to this row, so
        // the findViewById calls below search among them.
        View rootView = View.inflate(context, nl.ns.spaghetti.R.layout.view_reismogelijkheid_time_view, this);

        departure = rootView.findViewById(nl.ns.spaghetti.R.id.departureTime);
        arrival = rootView.findViewById(nl.ns.spaghetti.R.id.arrivalTime);
        arrow = rootView.findViewById(nl.ns.spaghetti.R.id.arrow);
    }

    public void setReisMogelijkheid(Trip trip) {
        // Passes the planned time and the delay narrowed to int; the arrival view below gets the
        // same inputs and the same cancelled flag.
        departure.update(
                trip.getFirstLeg().getOrigin().getPlannedDateTime(),
                (int) trip.getFirstLeg().getOrigin().getDelayInMinutes(),
                ReisMogelijkheidDisplayUtil.useVervallenColor(trip),
                false
        );

        // The spoken description uses the same planned time and delay as the visible text, so
        // screen readers hear what is shown.
        departure.setContentDescription(
                createVertrekContentDescription(trip.getFirstLeg().getOrigin().getPlannedDateTime(), (int) trip.getFirstLeg().getOrigin().getDelayInMinutes())
        );

        departure.setTijdTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsBold.getFontFile()));
        departure.setTextColor(ReisMogelijkheidDisplayUtil.getTextColor(trip, getContext()));
        departure.setVertragingTextColor(getVertragingTextColor(trip));

        arrival.update(
                trip.getLastLeg().getDestination().getPlannedDateTime(),
                (int) trip.getLastLeg().getDestination().getDelayInMinutes(),
                ReisMogelijkheidDisplayUtil.useVervallenColor(trip),
                false
        );

        arrival.setContentDescription(
                createAankomstContentDescription(trip.getLastLeg().getDestination().getPlannedDateTime(),
                        (int) trip.getLastLeg().getDestination().getDelayInMinutes()));

        arrival.setTijdTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsBold.getFontFile()));
        arrival.setTextColor(ReisMogelijkheidDisplayUtil.getTextColor(trip, getContext()));
        arrival.setVertragingTextColor(getVertragingTextColor(trip));

        arrow.setImageResource(getArrow(trip));
    }

    /**
     * Formats the time as HH:mm into the departure string and appends a space and the delay phrase
     * only for a positive delay. For example, 14:05 with delay 3 gives the departure text for
     * 14:05 followed by the delay text built from the plural string for 3 minutes; a delay of 0 or
     * less adds nothing, and a null time gives an empty description.
     */
    private String createVertrekContentDescription(ZonedDateTime vertrekTijdWerkelijk, int vertraging) {
        if (vertrekTijdWerkelijk == null)
            return "";

        StringBuilder stringBuilder = new StringBuilder(
                getContext().getString(R.string.travel_planner_trips_list_departure_at,
                        DateTimeFormatter.ofPattern("HH:mm").format(vertrekTijdWerkelijk)));

        if (vertraging > 0) {
            stringBuilder.append(" ");
            stringBuilder.append(getContext().getString(R.string.travel_planner_trips_list_delay, getContext().getResources().getQuantityString(nl.ns.component.common.legacy.ui.R.plurals.minutes, vertraging, vertraging)));
        }

        return stringBuilder.toString();
    }

    /**
     * Works like createVertrekContentDescription but uses the arrival string resource.
     */
    private String createAankomstContentDescription(ZonedDateTime aankomstTijdWerkelijk, int vertraging) {
        if (aankomstTijdWerkelijk == null)
            return "";

        StringBuilder stringBuilder = new StringBuilder(
                getContext().getString(R.string.travel_planner_trips_list_arrival_at,
                        DateTimeFormatter.ofPattern("HH:mm").format(aankomstTijdWerkelijk)));

        if (vertraging > 0) {
            stringBuilder.append(" ");
            stringBuilder.append(getContext().getString(R.string.travel_planner_trips_list_delay, getContext().getResources().getQuantityString(nl.ns.component.common.legacy.ui.R.plurals.minutes, vertraging, vertraging)));
        }

        return stringBuilder.toString();
    }

    @DrawableRes
    private int getArrow(Trip trip) {
        return ReisMogelijkheidDisplayUtil.useVervallenColor(trip) ? nl.ns.spaghetti.R.drawable.ic_arrow_cancelled_13dp : nl.ns.spaghetti.R.drawable.ic_arrow_blue_13dp;
    }

    /**
     * Resolves the delay text color to grey for a trip flagged by useVervallenColor and to red
     * otherwise.
     */
    private int getVertragingTextColor(Trip trip) {
        return ContextCompat.getColor(getContext(), ReisMogelijkheidDisplayUtil.useVervallenColor(trip) ? nl.ns.component.common.legacy.ui.R.color.ns_cancelled_grey : nl.ns.component.common.legacy.ui.R.color.ns_rood);
    }
}
