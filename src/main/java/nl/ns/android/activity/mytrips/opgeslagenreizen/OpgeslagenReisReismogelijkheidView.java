/*
 * Displays one saved trip as a row: departure and arrival times with delay, departure and arrival
 * tracks, and the from/to/via summary, coloured for cancelled trips. update(MijnReis) must be
 * called after construction. It stores the trip and travel request, fills the child views found in
 * initLayout, and resizes the track holder and arrival time for trips with or without a via stop.
 * A click posts an OpgeslagenReisSelectedEvent on the default EventBus. The posted trip has its
 * end times reset to the saved planned times.
 */
package nl.ns.android.activity.mytrips.opgeslagenreizen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.reishistorie.VanNaarVia;
import nl.ns.android.commonandroid.times.TreinTijdView;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.TripOriginDestination;
import nl.ns.commonandroid.customviews.SpoorView;
import nl.ns.commonandroid.util.PrivateFonts;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.font.FontCache;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

/**
 * Een Reis view voor opgeslagen reizen.
 */
public class OpgeslagenReisReismogelijkheidView extends FrameLayout {

    /**
     * Resolved through Koin when the view is constructed, so a missing AnalyticsTracker binding
     * fails at inflation time.
     */
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.inject(AnalyticsTracker.class).getValue();

    /**
     * Set by update; getAankomstTijdMarginTop reads reisVraag, so it may only run after update has
     * assigned it.
     */
    private Trip trip;
    private TravelRequest reisVraag;

    private TreinTijdView vertrekTijd;
    private TreinTijdView aankomstTijd;

    private SpoorView vertrekSpoor;
    private SpoorView aankomstSpoor;

    private VanNaarVia vanNaarVia;

    private View spoorHolder;

    private SuperAndroidQuery saq;

    /**
     * @param context Context
     * @param attrs   AttributeSet
     */
    public OpgeslagenReisReismogelijkheidView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    /**
     * @param context Context
     */
    public OpgeslagenReisReismogelijkheidView(Context context) {
        super(context);
        initLayout(context, null);
    }

    /**
     * Works on trip.copy() and overwrites the first origin and last destination. Planned and
     * actual times are both set to the saved planned departure or arrival, so the two are equal in
     * the posted trip. The saved planned departure is also passed separately in the event.
     */
    private void selectReis(MijnReis reis, View view) {
        analyticsTracker.trackLegacyEvent("MijnReizen", "OpgeslagenReis", "SelecteerReis", 0L);

        Trip trip = reis.trip.copy();
        trip.getFirstLeg().getOrigin().setPlannedDateTime(reis.getPlannedTripDepartureTime());
        trip.getFirstLeg().getOrigin().setActualDateTime(reis.getPlannedTripDepartureTime());
        trip.getLastLeg().getDestination().setPlannedDateTime(reis.getPlannedTripArrivalTime());
        trip.getLastLeg().getDestination().setActualDateTime(reis.getPlannedTripArrivalTime());

        EventBus.getDefault().post(new OpgeslagenReisSelectedEvent(trip, reis.travelRequest, reis.getPlannedTripDepartureTime()));
    }

    /**
     * Picks the larger or smaller arrival-time top margin by whether the stored request has a via
     * location, matching the taller via summary.
     */
    private int getAankomstTijdMarginTop(TravelRequest travelRequest) {
        if (reisVraag.getViaLocation() != null) {
            return getContext().getResources().getDimensionPixelSize(R.dimen.opgeslagen_reis_aankomst_margin_via);
        } else {
            return getContext().getResources().getDimensionPixelSize(R.dimen.opgeslagen_reis_aankomst_margin_no_via);
        }
    }

    /**
     * Same via/no-via choice as the arrival margin, giving the track holder a height that spans
     * both track views.
     */
    private int getSpoorHolderHeight(TravelRequest travelRequest) {
        if (travelRequest.getViaLocation() != null) {
            return getContext().getResources().getDimensionPixelSize(R.dimen.opgeslagen_reis_spoor_via);
        } else {
            return getContext().getResources().getDimensionPixelSize(R.dimen.opgeslagen_reis_spoor_no_via);
        }
    }

    /**
     * @param cancelled reis wel of niet opgeheven
     * @return kleur code als int
     */
    private int getTextColor(boolean cancelled) {
        // A cancelled trip gets the cancelled text colour and any other trip gets the brand blue;
        // used for both track labels.
        return ContextCompat.getColor(getContext(), cancelled ? R.color.vervallenTextColor : R.color.ns_new_blue);
    }

    /**
     * Inflates into this view and keeps references to the children, so update can fill them
     * without looking them up on every bind.
     */
    private void initLayout(Context context, AttributeSet attrs) {
        saq = new SuperAndroidQuery(inflate(context, R.layout.opgeslagenreis_reismogelijkheid_view, this));

        vertrekTijd = saq.id(R.id.vertrekTijd).getView(TreinTijdView.class);
        aankomstTijd = saq.id(R.id.aankomstTijd).getView(TreinTijdView.class);

        vertrekSpoor = saq.id(R.id.vertrekSpoor).getView(SpoorView.class);
        aankomstSpoor = saq.id(R.id.aankomstSpoor).getView(SpoorView.class);

        vanNaarVia = saq.id(R.id.vanNaarVia).getView(VanNaarVia.class);

        spoorHolder = saq.id(R.id.spoorHolder).getView();

    }

    /**
     * @param reis      De reis
     */
    public void update(MijnReis reis) {
        this.trip = reis.getTrip();
        this.reisVraag = reis.getTravelRequest();

        // Both ends show the planned time plus delay.
        vertrekTijd.update(trip.getFirstLeg().getOrigin().getPlannedDateTime(),
                trip.getFirstLeg().getOrigin().getDelayInMinutes(),
                trip.isCancelled(),
                false);

        aankomstTijd.update(trip.getLastLeg().getDestination().getPlannedDateTime(),
                trip.getLastLeg().getDestination().getDelayInMinutes(),
                trip.isCancelled(),
                false);

        // Replaced on every update and captures the current reis, so a reused row selects the trip
        // it shows now.
        setOnClickListener(view -> selectReis(reis, view));

        TripOriginDestination origin = trip.getFirstLeg().getOrigin();
        // Passes the track, whether it is the planned track, and the red colour to the SpoorView;
        // the text colour is set separately right after.
        vertrekSpoor.update(origin.getTrack(), origin.isPlannedTrack(), ContextCompat.getColor(getContext(), R.color.ns_rood));
        vertrekSpoor.setTextColor(getTextColor(trip.isCancelled()));

        TripOriginDestination destination = trip.getLastLeg().getDestination();
        aankomstSpoor.update(destination.getTrack(), destination.isPlannedTrack(), ContextCompat.getColor(getContext(), R.color.ns_rood));
        aankomstSpoor.setTextColor(getTextColor(trip.isCancelled()));

        vanNaarVia.update(reisVraag, trip.isCancelled());

        // Reapplied on each update rather than once in initLayout.
        vertrekTijd.setTijdTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsMedium.getFontFile()));
        aankomstTijd.setTijdTypeface(FontCache.getTypeFace(getContext(), PrivateFonts.NsMedium.getFontFile()));

        // Both values depend only on whether the request has a via location.
        int spoorHolderHeight = getSpoorHolderHeight(reis.getTravelRequest());
        int aankomstTijdMarginTop = getAankomstTijdMarginTop(reis.getTravelRequest());

        // Layout params are set on every update, with or without a via stop, so a recycled view
        // bound earlier to a via trip gets the values for the current trip.
        // The cast assumes the parent in the inflated layout is a RelativeLayout; any other
        // parent throws ClassCastException.
        RelativeLayout.LayoutParams aankomstTijdLayoutParams = (RelativeLayout.LayoutParams) aankomstTijd.getLayoutParams();
        aankomstTijdLayoutParams.setMargins(0, aankomstTijdMarginTop, 0, 0);
        aankomstTijd.setLayoutParams(aankomstTijdLayoutParams);

        RelativeLayout.LayoutParams spoorHolderLayoutParams = (RelativeLayout.LayoutParams) spoorHolder.getLayoutParams();
        spoorHolderLayoutParams.height = spoorHolderHeight;
        spoorHolder.setLayoutParams(spoorHolderLayoutParams);

    }
}
