/*
 * Handles price clicks on a trip card in three ways: it opens a fares screen, shows a buy-ticket
 * or ticket-not-buyable bottom sheet, or fetches a supplement proposition from the ticket API and
 * then shows it. Each sheet path first clears the modal holder and fades in a transparency layer
 * with a slide-in animation. Only inside that layer's callback is the modal built, added and
 * filled. The two modal fields record which sheet is open, so the hide methods can close it and
 * report whether they did. Network subscriptions are added to the composite subscription supplied
 * by the caller.
 */
package nl.ns.android.activity.reisplanner.reisadviesv5.listeners;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import kotlin.Unit;

import nl.ns.android.activity.R;
import nl.ns.android.activity.prijzen.ToonPrijzenActivity;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.PrijsReisView;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal.BuyTicketModal;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.modal.TicketNotBuyableModal;
import nl.ns.android.commonandroid.modals.ModalSupport;
import nl.ns.android.mobiletickets.domain.catalogue.Proposition;
import nl.ns.android.service.backendapis.TicketApiService;
import nl.ns.android.service.backendapis.reisinfo.domain.Note;
import nl.ns.android.service.backendapis.reisinfo.domain.TravelRequest;
import nl.ns.android.service.backendapis.reisinfo.domain.Trip;
import nl.ns.android.service.backendapis.reisinfo.domain.journey.TripFaresList;
import nl.ns.android.util.language.LanguageHelper;
import nl.ns.commonandroid.domain.generic.Representation;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

import static nl.ns.android.commonandroid.modals.ModalSupportKt.fadeInTransparencyLayer;
import static nl.ns.android.commonandroid.modals.ModalSupportKt.hideModalView;

public class PrijsClickedListener implements PrijsReisView.OnPrijsClickedListener {
    private static final String TAG = PrijsClickedListener.class.getSimpleName();

    private final TicketApiService ticketApiService;
    private final Context context;
    private final ModalSupport modalSupport;
    /**
     * Not final, because onPrijsClicked replaces it with the clicked trip before the fares screen
     * is built from it.
     */
    private Trip trip;

    private final TravelRequest travelRequest;
    /**
     * Non-null while the matching sheet is shown. The hide methods clear it and use its null state
     * to decide whether anything was closed.
     */
    private BuyTicketModal buyTicketModal;
    private TicketNotBuyableModal explanationModal;
    private final CompositeSubscription compositeSubscription;

    public PrijsClickedListener(final ModalSupport modalSupport, final Trip trip, final TravelRequest travelRequest, final TicketApiService ticketApiService, final CompositeSubscription compositeSubscription) {
        // The ModalSupport is cast to Context, so the object passed in must implement both types
        // or a ClassCastException is thrown here.
        this.context = (Context) modalSupport;
        this.modalSupport = modalSupport;
        this.trip = trip;
        this.travelRequest = travelRequest;
        this.ticketApiService = ticketApiService;
        this.compositeSubscription = compositeSubscription;
    }

    private void showSupplementProposition(final Note note, final Proposition proposition) {
        showBuyTicket(proposition, note);
    }

    /**
     * Returns Unit so it can serve as the body of the callback given to fadeInTransparencyLayer.
     * The modal uses the holder's context and is added to the holder before update fills it with
     * the trip and request.
     */
    private Unit showBuyTicketModal(final Trip trip) {
        buyTicketModal = new BuyTicketModal(modalSupport.getModalViewHolder().getContext());
        modalSupport.getModalViewHolder().addView(buyTicketModal);
        buyTicketModal.update(trip, travelRequest);
        return null;
    }

    private Unit showTicketNotBuyableModal(final String reason) {
        explanationModal = new TicketNotBuyableModal(modalSupport.getModalViewHolder().getContext());
        modalSupport.getModalViewHolder().addView(explanationModal);
        explanationModal.update(reason);
        return null;
    }

    private Unit showBuyPropositionModal(final Proposition proposition) {
        buyTicketModal = new BuyTicketModal(modalSupport.getModalViewHolder().getContext());
        modalSupport.getModalViewHolder().addView(buyTicketModal);
        buyTicketModal.update(proposition);
        return null;
    }

    private void showBuyPropositionError(final Throwable e) {
        Log.e(TAG, e.getMessage(), e);
        Toast.makeText(context, R.string.buy_ticket_fault, Toast.LENGTH_LONG).show();
    }

    /**
     * The note may be null. The proposition's routes are updated from it before the sheet is
     * opened.
     */
    private void showBuyTicket(final Proposition proposition, @Nullable final Note note) {
        proposition.updateRoutesFromStops(note);
        // Clearing the holder first removes any sheet still in it before the new one is added on
        // fade-in.
        modalSupport.getModalViewHolder().removeAllViews();
        fadeInTransparencyLayer(modalSupport, R.anim.slide_in_bottom, () -> showBuyPropositionModal(proposition));
    }

    private void toonAlleTarieven() {
        Intent intent = new Intent(context, ToonPrijzenActivity.class);
        // The trip's fares are wrapped in a TripFaresList and passed under the key "prijzen".
        intent.putExtra("prijzen", new TripFaresList(trip.getFares()));
        context.startActivity(intent);
    }

    /**
     * Returns true when a buy sheet was open and is now sliding out, and false when none was open,
     * so the caller can tell whether something was closed.
     */
    public boolean hideBuyTicketSheet() {
        if (buyTicketModal != null) {
            buyTicketModal = null;
            hideModalView(modalSupport, R.anim.slide_out_bottom);
            return true;
        }

        return false;
    }

    /**
     * Same contract as hideBuyTicketSheet, but for the not-buyable explanation sheet.
     */
    public boolean hideTicketNotBuyableSheet() {
        if (explanationModal != null) {
            explanationModal = null;
            hideModalView(modalSupport, R.anim.slide_out_bottom);
            return true;
        }
        return false;
    }

    @Override
    public void onBuySupplementClicked(final Note note) {
        // Requests the proposition behind the note's link in the current language code and unwraps
        // the payload. It switches to the main thread before any view is touched. Success opens
        // the buy sheet for that proposition; an error is logged and shown as a long toast. Adding
        // the subscription to the shared composite lets its owner unsubscribe it.
        compositeSubscription.add(
                ticketApiService.getProposition(note.getLink().getUri(), LanguageHelper.getLanguageCode())
                        .map(Representation::getPayload)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(proposition -> showSupplementProposition(note, proposition),
                                this::showBuyPropositionError)
        );
    }

    @Override
    public void onBuyTicketClicked(final Trip trip) {
        modalSupport.getModalViewHolder().removeAllViews();
        fadeInTransparencyLayer(modalSupport, R.anim.slide_in_bottom, () -> showBuyTicketModal(trip));
    }

    @Override
    public void onPrijsClicked(final boolean firstClass, final Trip trip) {
        // The firstClass flag is not used. The clicked trip replaces the stored one, so the fares
        // screen shows this trip's fares.
        this.trip = trip;
        toonAlleTarieven();
    }

    @Override
    public void onTicketNotBuyableClicked(@NotNull String reason) {
        modalSupport.getModalViewHolder().removeAllViews();
        fadeInTransparencyLayer(modalSupport, R.anim.slide_in_bottom, () -> showTicketNotBuyableModal(reason));
    }
}
