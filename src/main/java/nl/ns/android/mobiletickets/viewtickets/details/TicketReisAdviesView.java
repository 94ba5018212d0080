/*
 * Shows one of two panels for a ticket: a plan-trip button, or a saved planned trip that matches
 * the ticket. setTicket reads the saved trips for the current time and picks the first whose day,
 * departure station and arrival station all match the ticket. It then toggles the two panels and
 * fills in times and tracks. It returns a pixel height that the caller can use to size the view.
 * Taps on either panel are forwarded to the listener, and nothing happens if no listener is set.
 */
package nl.ns.android.mobiletickets.viewtickets.details;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import hirondelle.date4j.DateTime;

import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.service.OpgeslagenReizenService;
import nl.ns.android.service.OpgeslagenReizenServiceImpl;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.util.Constants;
import nl.ns.android.util.DateUtil;
import nl.ns.commonandroid.reisplanner.Locatie;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.commonandroid.util.functional.FArrayList;

public class TicketReisAdviesView extends FrameLayout {

    private static final String TAG = TicketReisAdviesView.class.getSimpleName();

    private SuperAndroidQuery saq;
    private OnTicketReisAdviesClickListener onTicketReisAdviesClickListener;
    private Ticket ticket;
    private OpgeslagenReizenService opgeslagenReizenService;

    public TicketReisAdviesView(Context context) {
        super(context);
        init(context);
    }

    public TicketReisAdviesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            // The service is created only here and only outside the layout editor. With the
            // one-argument constructor it stays null, so setTicket throws inside its try and
            // returns the plan height.
            opgeslagenReizenService = new OpgeslagenReizenServiceImpl(getContext());
        }
        init(context);
    }

    private void init(Context context) {
        saq = new SuperAndroidQuery(inflate(context, R.layout.ticket_reisadvies_view, this));
        saq.id(R.id.planTrip).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                planTrip();
            }
        });
        saq.id(R.id.reisAdvies).clicked(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onTicketReisAdviesClickListener != null) {
                    onTicketReisAdviesClickListener.onPlannedTripClicked();
                }
            }
        });
    }

    private boolean isSameStation(Locatie locatie, Station station) {
        // Only a Station location can match, and codes are compared ignoring case, so "ut" and
        // "UT" count as the same station.
        return (locatie instanceof Station) && ((Station) locatie).getCode().equalsIgnoreCase(station.getCode());
    }

    private boolean isSameTrip(MijnReis mijnReis, final Ticket ticket) {
        TravelRequest reisVraag = mijnReis.getTravelRequest();
        // Only the calendar day is compared. Each ticket Optional is checked before get(), and &&
        // short-circuits, so a missing date, departure or arrival makes the trip not match.
        DateTime reisDatum = DateUtil.dateToDateTime(reisVraag.getDate());
        return ticket.getTravelDate().isPresent() && reisDatum.isSameDayAs(ticket.getTravelDate().get().getDateTime()) &&
                ticket.getDeparture().isPresent() && isSameStation(reisVraag.getFromLocation(), ticket.getDeparture().get().getFromStation(getContext())) &&
                ticket.getArrival().isPresent() && isSameStation(reisVraag.getToLocation(), ticket.getArrival().get().getToStation(getContext()));
    }

    private void planTrip() {
        if (onTicketReisAdviesClickListener != null) {
            onTicketReisAdviesClickListener.onPlanTripClicked();
        }
    }

    /**
     * Expects both locations to be Stations and the trip to have a first and a last train leg; any
     * failure here throws to the catch in setTicket.
     */
    private void renderMijnReis(TravelRequest vraag, MijnReis mijnReis) {
        saq.id(R.id.departure).text(((Station) vraag.getFromLocation()).getNamen().getMiddel());
        // Departure time and track come from the origin of the first train leg, and arrival time
        // and track come from the destination of the last train leg.
        saq.id(R.id.departureTime).text(mijnReis.trip.getFirstTrainLeg().get().getOrigin().getDateTime().format("hh:mm"));
        saq.id(R.id.departureTrack).text(mijnReis.trip.getFirstTrainLeg().get().getOrigin().getTrack());
        saq.id(R.id.arrival).text(((Station) vraag.getToLocation()).getNamen().getMiddel());
        saq.id(R.id.arrivalTime).text(mijnReis.trip.getLastTrainLeg().get().getDestination().getDateTime().format("hh:mm"));
        saq.id(R.id.arrivalTrack).text(mijnReis.trip.getLastTrainLeg().get().getDestination().getTrack());
    }

    public void setOnTicketReisAdviesClickListener(OnTicketReisAdviesClickListener onTicketReisAdviesClickListener) {
        this.onTicketReisAdviesClickListener = onTicketReisAdviesClickListener;
    }

    /**
     * Returns the height for the panel being shown: the mijnreis dimension when a saved trip
     * matches, otherwise the plan dimension, which is also used on any exception.
     */
    public int setTicket(final Ticket ticket) {
        this.ticket = ticket;
        try {
            List<MijnReis> mijnReizen = this.opgeslagenReizenService.getGecorrigeerdeMijnReizen(DateTime.now(Constants.DEFAULT_TIMEZONE), true);

            // find returns the first match in list order, so if several saved trips match the
            // ticket, the earlier one is shown.
            Optional<MijnReis> matchingTrip = new FArrayList<>(mijnReizen).find(new FArrayList.PredicateFunction<MijnReis>() {
                @Override
                public boolean matches(MijnReis mijnReis) {
                    return isSameTrip(mijnReis, ticket);
                }
            });
            // Exactly one of the two panels is visible after these lines.
            saq.id(R.id.planTrip).visibleOrGone(!matchingTrip.isPresent());
            saq.id(R.id.reisAdvies).visibleOrGone(matchingTrip.isPresent());

            if (matchingTrip.isPresent()) {
                this.renderMijnReis(matchingTrip.get().getTravelRequest(), matchingTrip.get());
                return getResources().getDimensionPixelSize(R.dimen.vervoersbewijs_height_mijnreis);
            }
        }
        catch(Exception e){
            // If the saved trips cannot be read, fall back to the default size.
            Log.d(TAG, "Error retrieving opgelsagen reizen.");
        }

        return getResources().getDimensionPixelSize(R.dimen.vervoersbewijs_height_plan);
    }

    public interface OnTicketReisAdviesClickListener {
        void onPlanTripClicked();
        void onPlannedTripClicked();
    }
}
