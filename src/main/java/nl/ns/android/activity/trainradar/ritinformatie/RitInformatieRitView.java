/*
 * Shows a trip's stop list with a button that expands or collapses passed stops. setJourney hides
 * the message view and renders the journey: it stores it, hides the loading indicator, decides
 * whether passed stops and the toggle button are shown, and hands everything to TrainDetailsView.
 * The click handler flips showPassedStops, swaps the plus/minus icon and accessibility text, and
 * pushes the flag to the existing details view. startLoadingRitInformation hides the details and
 * the button until the next setJourney.
 */
package nl.ns.android.activity.trainradar.ritinformatie;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import hirondelle.date4j.DateTime;

import java.util.Optional;

import java.util.List;

import nl.ns.android.service.backendapis.reisinfo.domain.journey.DepartureArrival;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.Journey;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.JourneyStop;
import nl.ns.component.common.util.Constants;
import nl.ns.component.legacy.commonandroid.util.SuperAndroidQuery;
import nl.ns.core.travelplanner.domain.model.Leg;
import nl.ns.spaghetti.R;

public class RitInformatieRitView extends FrameLayout {
    /**
     * Trips with fewer than this many non-passing stops always show all stops, and both helper
     * checks below return true for them.
     */
    public static final int SHOW_OPEN_CLOSE_THRESHOLD = 5;

    private SuperAndroidQuery saq;
    private TrainDetailsView trainDetailsView;
    private TextView openSluitDienstRegelingTextView;
    private View openSluitDienstRegelingViewHolder;
    private boolean showPassedStops;

    private Journey journey;
    private final Optional<MenuItem> drukteInDeTreinMenu = Optional.empty();

    public RitInformatieRitView(Context context) {
        super(context);
        init();
    }

    public RitInformatieRitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RitInformatieRitView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View rootView = View.inflate(getContext(), R.layout.ritinformatie_rit_view, this);
        saq = new SuperAndroidQuery(rootView);
        trainDetailsView = saq.id(R.id.trainDetailsView).getView(TrainDetailsView.class);
        openSluitDienstRegelingTextView = (TextView) saq.id(R.id.showHideDienstregeling).getView();
        openSluitDienstRegelingViewHolder = saq.id(R.id.showHideDienstregelingHolder).getView();
        // Each click inverts the flag and updates only the visuals and the existing rows; the
        // journey is not re-rendered.
        saq.id(R.id.showHideDienstregelingHolder).clicked(view -> {
            showPassedStops = !showPassedStops;
            if (showPassedStops) {
                // The minus icon with the "sluit" text marks the expanded state, and the plus icon
                // with the "open" text marks the collapsed state.
                openSluitDienstRegelingTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_minus, 0, 0, 0);
                openSluitDienstRegelingViewHolder.setContentDescription(
                        getResources().getString(nl.ns.component.common.legacy.ui.R.string.treinradar_sluitDienstregeling_blind)
                );

            } else {
                openSluitDienstRegelingTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_plus, 0, 0, 0);
                openSluitDienstRegelingViewHolder.setContentDescription(
                        getResources().getString(nl.ns.component.common.legacy.ui.R.string.treinradar_openDienstregeling_blind)
                );
            }
            trainDetailsView.update(showPassedStops);
        });
    }

    private void renderJourneyStops(Journey journey, Leg leg) {
        this.journey = journey;
        saq.id(R.id.laden).gone();

        if (drukteInDeTreinMenu.isPresent()) {
            drukteInDeTreinMenu.get().setVisible(false);
        }

        DateTime now = DateTime.now(Constants.DEFAULT_TIMEZONE);

        // The OR means a render can switch passed stops on but never off, so an expansion made by
        // the user or by an earlier render survives a new setJourney.
        showPassedStops = showPassedStops || shouldShowPassedStops(journey.getStopsExcludingPassing(), now);
        // A true result from tonenOpenSluitKnop hides the button and the divider, and a false
        // result shows them. Both checks use the same now.
        openSluitDienstRegelingViewHolder.setVisibility(tonenOpenSluitKnop(journey.getStopsExcludingPassing(), now) ? GONE : VISIBLE);
        saq.id(R.id.divider).getView().setVisibility(tonenOpenSluitKnop(journey.getStopsExcludingPassing(), now) ? GONE : VISIBLE);
        trainDetailsView.update(showPassedStops, journey, leg);
        trainDetailsView.setVisibility(VISIBLE);
    }

    /**
     * Returns false only when there are at least 5 stops and the final arrival time is known and
     * still in the future. For example, with a final arrival at 14:30 and now at 14:30, now.lt is
     * false, so passed stops are shown.
     */
    private boolean shouldShowPassedStops(List<JourneyStop> stopsExcludingPassing, DateTime now) {
        if (stopsExcludingPassing.size() < SHOW_OPEN_CLOSE_THRESHOLD) {
            return true;
        }

        // Uses the last arrival entry of the last stop as the destination time.
        List<DepartureArrival> arrivals = stopsExcludingPassing.get(stopsExcludingPassing.size() - 1).getArrivals();
        if (arrivals.isEmpty()) {
            return true;
        }
        DepartureArrival destinationArrival = arrivals.get(arrivals.size() - 1);
        if (destinationArrival.getDateTime().isPresent()) {
            return !now.lt(destinationArrival.getDateTime().get());
        }
        return true;
    }

    /**
     * Returns false, which shows the button, only when there are at least 5 stops, both times are
     * known, and now lies within the inclusive range from origin departure to destination arrival.
     * For example, with departure 10:00, arrival 11:00 and now 10:30, the inner condition holds
     * and the result is false. Any missing data, or a time outside the range, returns true.
     */
    private boolean tonenOpenSluitKnop(List<JourneyStop> stopsExcludingPassing, DateTime now) {
        if (stopsExcludingPassing.size() < SHOW_OPEN_CLOSE_THRESHOLD) {
            return true;
        }

        List<DepartureArrival> departures = stopsExcludingPassing.get(0).getDepartures();
        if (departures.isEmpty()) {
            return true;
        }


        List<DepartureArrival> arrivals = stopsExcludingPassing.get(stopsExcludingPassing.size() - 1).getArrivals();
        if (arrivals.isEmpty()) {
            return true;
        }
        // Origin time is the first departure of the first stop; destination time is the last
        // arrival of the last stop.
        DepartureArrival departureOrigin = departures.get(0);
        DateTime plannedDepartureOrigin = departureOrigin.getDateTime().isPresent()
                ? departureOrigin.getDateTime().get()
                : null;

        DepartureArrival arrivalDestination = arrivals.get(arrivals.size() - 1);
        DateTime plannedArrivalDestination = arrivalDestination.getDateTime().isPresent()
                ? arrivalDestination.getDateTime().get()
                : null;

        return !(plannedDepartureOrigin != null
                && plannedArrivalDestination != null
                && !now.lt(plannedDepartureOrigin)
                && !now.gt(plannedArrivalDestination));
    }

    /**
     * Empty until setJourney has stored a journey.
     */
    public Optional<JourneyStop> getDestinationStop() {
        if (journey == null) {
            return Optional.empty();
        } else {
            return journey.getDestinationStop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters this view from the default EventBus when it leaves the window.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The message view is hidden before rendering, so it never shows together with the stop list.
     */
    public void setJourney(Journey journey, Leg leg) {
        saq.id(R.id.melding).gone();
        renderJourneyStops(journey, leg);
    }

    /**
     * The loading indicator itself is hidden later, by renderJourneyStops.
     */
    public void startLoadingRitInformation() {
        saq.id(R.id.trainDetailsView).gone();
        openSluitDienstRegelingViewHolder.setVisibility(GONE);
    }
}
