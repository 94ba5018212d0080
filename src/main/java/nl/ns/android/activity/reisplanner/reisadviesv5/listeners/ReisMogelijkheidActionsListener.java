/*
 * Responds to the action buttons on a single trip option card: calendar, more details, the lab
 * share, plain share and save. The calendar and share actions first log an analytics event, then
 * pass the travel request and trip to a share helper. Saving stores nothing here. It posts an
 * event on the default EventBus for another component to handle, and the event depends on whether
 * the trip was already saved.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5.listeners;

import android.content.Context;

import de.greenrobot.event.EventBus;

import nl.ns.android.activity.mytrips.opgeslagenreizen.events.WijzigenOpgeslagenReisEvent;
import nl.ns.android.activity.reisplanner.commonv5.cards.ReisMogelijkheidActionsCard;
import nl.ns.android.activity.reisplanner.delen.NSLabSharerFactory;
import nl.ns.android.activity.reisplanner.delen.ReisVraagShareIntentPopulator;
import nl.ns.android.activity.reisplanner.delen.ReisadviesDelenAgenda;
import nl.ns.android.activity.reisplanner.delen.Sharer;
import nl.ns.android.domein.MijnReis;
import nl.ns.android.service.OpgeslagenReizenService;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.ui.reismogelijkheid.ReisMogelijkheidView;
import nl.ns.commonandroid.util.Optional;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

public class ReisMogelijkheidActionsListener implements ReisMogelijkheidActionsCard.OnActionClickListener {

    private final Context context;
    private final Trip reisMogelijkheid;
    private final TravelRequest reisVraag;
    private final OpgeslagenReizenService opgeslagenReizenService;
    private final Sharer sharer;
    /**
     * Looked up from the Koin container when the listener is constructed, rather than passed in
     * like the other dependencies.
     */
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker>inject(AnalyticsTracker.class).getValue();
    private final ReisMogelijkheidView reisMogelijkheidView;

    public ReisMogelijkheidActionsListener(Context context, OpgeslagenReizenService opgeslagenReizenService, Trip reisMogelijkheid, TravelRequest reisVraag,
                                                        Sharer sharer, ReisMogelijkheidView reisMogelijkheidView) {
        this.context = context;
        this.reisMogelijkheid = reisMogelijkheid;
        this.reisVraag = reisVraag;
        this.opgeslagenReizenService = opgeslagenReizenService;
        this.sharer = sharer;
        this.reisMogelijkheidView = reisMogelijkheidView;
    }

    @Override
    public void onAgendaClicked() {
        analyticsTracker.trackLegacyEvent("delen", "agenda", "", 0l);
        new ReisadviesDelenAgenda(context, reisVraag, reisMogelijkheid).share();
    }

    @Override
    public void onMoreClicked(boolean visible) {
        // The visible flag from the card is passed straight on to show or hide the punctuality
        // section.
        reisMogelijkheidView.togglePunctualiteit(visible);
    }

    @Override
    public void onNsLabClicked() {
        analyticsTracker.trackLegacyEvent("reisadvies", "ns lab", "share", 0l);
        sharer.shareWithNSLab(context, NSLabSharerFactory.getIntentPopulator(context, reisVraag, reisMogelijkheid));
    }

    @Override
    public void onSaveClicked(final MijnReis mijnReis) {
        // A non-null mijnReis stands for an already saved trip. The copy stored in the service
        // under the same id is preferred, the passed object is used if that lookup gives null, and
        // an edit event is posted. A null mijnReis posts SaveTripEvent instead.
        if (mijnReis != null) {
            MijnReis opgeslagenReis = opgeslagenReizenService.getMijnReis(mijnReis.id);
            EventBus.getDefault().post(new WijzigenOpgeslagenReisEvent(opgeslagenReis != null ? opgeslagenReis : mijnReis));
        } else {
            EventBus.getDefault().post(new SaveTripEvent());
        }
    }

    @Override
    public void onShareClicked() {
        analyticsTracker.trackLegacyEvent("reisadvies", "menu", "share", 0l);
        // Optional.absent() leaves the share call's third, optional argument empty.
        sharer.share(context, new ReisVraagShareIntentPopulator(context, reisVraag, reisMogelijkheid), Optional.absent());
    }
}
