/*
 * A list item that shows one travel option of a saved trip: planned departure and arrival times
 * with delays, first train track, duration, transfers, a shortened-route warning and a disruption
 * indicator. The constructor inflates the layout, and update must then be called to fill it
 * through the shared SuperAndroidQuery. Clicking the item posts a TrajectSelectedEvent with the
 * current arguments to the default EventBus. Text switches to the cancelled grey when
 * ReisMogelijkheidDisplayUtil says so.
 */
package nl.ns.android.activity.mytrips.trajecten.traject;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.api.client.util.Strings;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reismogelijkhedenv5.util.ReisMogelijkheidDisplayUtil;
import nl.ns.android.commonandroid.ReisMogelijkheidDisruptionIndicator;
import nl.ns.android.service.backendapis.reisinfo.domain.Leg;
import nl.ns.android.service.backendapis.reisinfo.domain.MivaTec;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.android.util.formatter.ReisDuurDurationFormatter;
import nl.ns.commonandroid.customviews.TextViewExtended;
import nl.ns.commonandroid.util.SuperAndroidQuery;

public class TrajectItemReisMogelijkheidView extends FrameLayout {

    private SuperAndroidQuery saq;
    public static final String TIME_FORMAT = "hh:mm";

    public TrajectItemReisMogelijkheidView(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * Cancelled grey when the trip counts as cancelled, otherwise blue.
     */
    private int getTextColor(final Trip trip) {
        return ContextCompat.getColor(getContext(),
                ReisMogelijkheidDisplayUtil.useVervallenColor(trip) ? R.color.ns_cancelled_grey : R.color.ns_new_blue);
    }

    private void initLayout(Context context) {
        final View view = inflate(context, R.layout.traject_item_reismogelijkheid_view, this);
        // Every later lookup by id goes through this wrapper around the inflated root.
        saq = new SuperAndroidQuery(view);
    }

    public void update(final TravelRequest travelRequest,
                       final MivaTec mivaTec,
                       final Trip trip,
                       final int advice,
                       ReisDuurDurationFormatter reisDuurDurationFormatter) {

        saq.id(R.id.departureTime).text(trip.getFirstLeg().getOrigin().getPlannedDateTime().format(TIME_FORMAT));
        // A delay label appears only for a present, nonzero delay; for example 3 shows "+3", while
        // 0 or an absent delay hides the label.
        if (trip.getFirstLeg().getOrigin().getDelayInMinutes().isPresent() && trip.getFirstLeg().getOrigin().getDelayInMinutes().get() != 0) {
            saq.id(R.id.departureDelay).text("+" + String.valueOf(trip.getFirstLeg().getOrigin().getDelayInMinutes().get()));
            saq.id(R.id.departureDelay).visibleOrGone(true);
        } else {
            saq.id(R.id.departureDelay).visibleOrGone(false);
        }

        saq.id(R.id.arrivalTime).text(trip.getLastLeg().getDestination().getPlannedDateTime().format(TIME_FORMAT));
        if (trip.getLastLeg().getDestination().getDelayInMinutes().isPresent() && trip.getLastLeg().getDestination().getDelayInMinutes().get() != 0) {
            saq.id(R.id.arrivalDelay).text("+" + String.valueOf(trip.getLastLeg().getDestination().getDelayInMinutes().get()));
            saq.id(R.id.arrivalDelay).visibleOrGone(true);
        } else {
            saq.id(R.id.arrivalDelay).visibleOrGone(false);
        }

        // Colours are set only in the cancelled case, and the delay labels get their own cancelled
        // colour instead of the grey.
        if (ReisMogelijkheidDisplayUtil.useVervallenColor(trip)) {
            saq.id(R.id.departureTime).textColor(getTextColor(trip));
            saq.id(R.id.departureDelay).textColor(ContextCompat.getColor(getContext(), R.color.vervallenTextColor));
            saq.id(R.id.arrivalTime).textColor(getTextColor(trip));
            saq.id(R.id.arrivalDelay).textColor(ContextCompat.getColor(getContext(), R.color.vervallenTextColor));
        }

        final TextViewExtended release = saq.id(R.id.shortenedWarning).getView(TextViewExtended.class);
        final String shortenedWarningText = trip.getShortenedWarningText();

        // The warning is hidden when there is no text, and also for a cancelled trip even when
        // text exists.
        if (shortenedWarningText == null || trip.isCancelled()) {
            release.setVisibility(GONE);
        } else {
            release.setText(shortenedWarningText);
            release.setVisibility(VISIBLE);
        }

        // Each update replaces the listener, so a click reports the latest trip, request and
        // advice.
        setOnClickListener(v -> EventBus.getDefault().post(new TrajectSelectedEvent(trip, travelRequest, mivaTec, advice)));


        // Track comes from the origin of the first train leg and shows "?" when it is null or
        // empty. Without train legs this block is skipped and the track label is not touched.
        if (!trip.getTrainLegs().isEmpty()) {
            final TripOriginDestination tripOriginDestination = ((Leg) trip.getTrainLegs().get(0)).getOrigin();
            final String track = Strings.isNullOrEmpty(tripOriginDestination.getTrack()) ? "?" : tripOriginDestination.getTrack();
            saq.id(R.id.departureTrack).text(getContext().getString(R.string.widget_mijn_traject_spoor, track));
            saq.id(R.id.departureTrack).textColor(getTextColor(trip));

        }

        // Shows the actual duration in minutes, not the planned one, formatted by the supplied
        // formatter.
        saq.id(R.id.departure).text(reisDuurDurationFormatter.format(trip.getActualDurationInMinutes()));
        saq.id(R.id.departure).textColor(getTextColor(trip));


        // The transfer count gets an "x" suffix, so 2 transfers shows as "2x".
        saq.id(R.id.transfers).text(trip.getTransfers() + "x");
        saq.id(R.id.transfers).textColor(getTextColor(trip));


        saq.id(R.id.indicator).getView(ReisMogelijkheidDisruptionIndicator.class).update(trip);

    }


}
