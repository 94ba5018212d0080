/*
 * A vertical bar of actions for one ticket on its detail screen: plan a trip, share, open the gtbv
 * page, contact customer service and delete. The constructor inflates the layout and wires each
 * button to a handler, and setTicket stores the ticket and shows or hides buttons according to its
 * type. Sharing first asks UrlShortener for a short link off the main thread and falls back to the
 * full share URL if that fails. Deleting needs both a ticket and a delete listener, asks for
 * confirmation, removes the ticket from the store that matches its type and then notifies the
 * listener.
 */
package nl.ns.android.mobiletickets.viewtickets.details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.util.Date;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.delen.Sharer;
import nl.ns.android.activity.service.ServiceActivity;
import nl.ns.android.activity.service.ServiceEnum;
import nl.ns.android.domein.tickets.importeren.FailedTicket;
import nl.ns.android.mobiletickets.domain.ETicket;
import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository;
import nl.ns.android.mobiletickets.repository.SharedPreferencesFailedTicketRepository;
import nl.ns.android.service.backendapis.ServiceApi;
import nl.ns.android.service.backendapis.urlshortner.UrlShortener;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.rx.RxDialog;
import nl.ns.android.util.rx.RxTransformers;
import nl.ns.android.widget.mijnticket.service.MijnTicketWidgetUpdater;
import nl.ns.commonandroid.reisplanner.ReisMethode;
import nl.ns.commonandroid.reisplanner.ReisVraag;
import nl.ns.commonandroid.reisplanner.ReisadviesTypeEnum;
import nl.ns.commonandroid.reisplanner.Station;
import nl.ns.commonandroid.util.Optional;
import nl.ns.commonandroid.util.SuperAndroidQuery;
import nl.ns.framework.analytics.AnalyticsTracker;

import org.koin.java.KoinJavaComponent;

import rx.Observable;

public class TicketActionsView extends LinearLayout {

    public static final String TAG = TicketActionsView.class.getSimpleName();

    private final SuperAndroidQuery saq;

    private OnDeleteTicketListener onDeleteTicketListener;
    /**
     * Holds either a FailedTicket or a Ticket; it stays null until setTicket is called, and the
     * share and delete paths check for that.
     */
    private ETicket ticket;
    /**
     * Resolved through Koin when the view is built; each action logs a legacy event with category
     * "Prijzen", "tickets", an action name and the value 1.
     */
    private AnalyticsTracker analyticsTracker = KoinJavaComponent.<AnalyticsTracker> inject(AnalyticsTracker.class).getValue();

    public TicketActionsView(Context context) {
        this(context, null);
    }
    
    /**
     * Reached only after the positive dialog button. A FailedTicket is removed from the
     * shared-preferences store, which is built with the application context; any other ticket is
     * deleted from MobileTicketsRepository. Home-screen widgets are refreshed only when the view's
     * context is an Activity, and the listener is called in both branches because deleteTicket has
     * already checked that it is set.
     */
    private void onDeleteConfirmed(RxDialog.DialogButton dialogButton) {
        if (ticket instanceof FailedTicket) {
            new SharedPreferencesFailedTicketRepository(getContext().getApplicationContext(), new Gson()).removeTicket((FailedTicket) ticket);
        } else {
            new MobileTicketsRepository(getContext()).deleteTicket((Ticket) ticket);
            Context context = getContext();
            if (context instanceof Activity) {
                MijnTicketWidgetUpdater.Companion.updateAllWidgets((Activity) context);
            }
        }

        onDeleteTicketListener.onTicketDeleted();
    }
    
    private void gtbv() {
        analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "gtbv", 1L);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(ServiceApi.getGtbvUrl()));
        // FLAG_ACTIVITY_NEW_TASK lets the URL open in whichever app handles ACTION_VIEW, even when
        // the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    private void customerService() {
        analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "customerservice", 1L);
        Intent intent = new Intent(getContext(), ServiceActivity.class);
        // ServiceActivity is given the customer-service entry through the "servicetype" extra.
        intent.putExtra("servicetype", ServiceEnum.KLANTENSERVICE);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        getContext().startActivity(intent);
    }

    public TicketActionsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);

        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // and saq wraps the result so the buttons below can be found by id.
        saq = new SuperAndroidQuery(inflate(context, R.layout.ticket_actions_view, this));
        saq.id(R.id.ticketActionsPlanner).clicked(this::onPlanTripClick);
        saq.id(R.id.ticketActionsShare).clicked(this::onShareClick);
        saq.id(R.id.ticketActionsGtbv).clicked(this::onGtbvClick);
        saq.id(R.id.ticketActionsSupport).clicked(this::onCustomerServiceClick);
        saq.id(R.id.ticketActionsDelete).clicked(this::onDeleteClick);
    }

    private void onPlanTripClick(View view) {
        openTravelPlanner();
    }

    private void onShareClick(View view) {
        share();
    }

    private void onGtbvClick(View view) {
        gtbv();
    }

    private void onCustomerServiceClick(View view) {
        customerService();
    }

    private void onDeleteClick(View view) {
        deleteTicket();
    }

    /**
     * If shortening fails, the long share URL is shared instead, so the user still gets a share
     * sheet.
     */
    private void onShortUrlError(Throwable throwable) {
        Log.e(TAG, "Error getting short url", throwable);
        this.share(requireTicket().getShareUrl());
    }

    private void openTravelPlanner() {
        // The click does nothing, and is not tracked, unless the ticket has both a departure and
        // an arrival.
        if (requireTicket() != null && requireTicket().getDeparture().isPresent() && requireTicket().getArrival().isPresent()) {
            analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "plantrip", 1L);

            Station van = requireTicket().getDeparture().get().getFromStation(getContext());
            Station naar = requireTicket().getDeparture().get().getToStation(getContext());

            // Builds a train-to-train request that departs now with hsl enabled; it is passed to
            // the planner with planDirect set to true.
            ReisVraag reisVraag = new ReisVraag();
            reisVraag.van = van;
            reisVraag.naar = naar;
            reisVraag.hsl = true;
            reisVraag.vanReisMethode = reisVraag.naarReisMethode = ReisMethode.trein;
            reisVraag.vertrek = true;
            reisVraag.reisdatum = new Date();
            reisVraag.setReisadviesType(ReisadviesTypeEnum.DEFAULT);

            Intent intent = new Intent(getContext(), TravelPlannerActivity.class);
            intent.putExtra("intent:travelRequest", reisVraag);
            intent.putExtra("intent:planDirect", true);
            getContext().startActivity(intent);
        }
    }

    private void deleteTicket() {
        if (ticket != null && onDeleteTicketListener != null) {
            // take(1) keeps only the first button press and the filter drops NEGATIVE, so
            // cancelling deletes nothing. With no ticket or no listener the click is ignored.
            RxDialog.createDialog(getContext(),
                    R.string.tickets_remove_confirm_title,
                    R.string.tickets_remove_confirm_message,
                    RxDialog.DialogButton.POSITIVE, RxDialog.DialogButton.NEGATIVE)
                    .take(1)
                    .filter(dialogButton -> dialogButton == RxDialog.DialogButton.POSITIVE)
                    .subscribe(this::onDeleteConfirmed);
        }
    }

    /**
     * Sharer receives the intent through this callback; the subject comes from a string resource
     * and the body is the URL alone.
     */
    private Observable addShareExtras(String shortUrl, Intent intent) {
        intent.putExtra(Intent.EXTRA_SUBJECT, getContext().getString(R.string.tickets_share_title));
        intent.putExtra(Intent.EXTRA_TEXT, shortUrl);
        return Observable.just(intent);
    }

    /**
     * This is an unchecked cast and null passes through as null. It is used only on the planner
     * and share paths, and setTicket hides those buttons for a FailedTicket.
     */
    private Ticket requireTicket() {
        return (Ticket) ticket;
    }

    private void share(String shortUrl) {
        analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "share", 1L);
        if (ticket != null) {
            new Sharer().share(getContext(), (intent) -> this.addShareExtras(shortUrl, intent), Optional.absent());
        }
    }

    /**
     * Tracks the share, then shortens the ticket's share URL on IO schedulers; success goes to
     * share(String) and failure to onShortUrlError.
     */
    private void share() {
        analyticsTracker.trackLegacyEvent("Prijzen", "tickets", "share", 1L);
        if (requireTicket() != null) {
            UrlShortener
                    .INSTANCE
                    .getShortUrl(requireTicket().getShareUrl())
                    .compose(RxTransformers.applyIoSchedulers())
                    .subscribe(this::share, this::onShortUrlError);
        }
    }

    public void setOnDeleteTicketListener(OnDeleteTicketListener onDeleteTicketListener) {
        this.onDeleteTicketListener = onDeleteTicketListener;
    }

    public void setTicket(ETicket ticket) {
        this.ticket = ticket;
        // For a failed ticket only the customer-service and delete buttons stay visible.
        if (ticket instanceof FailedTicket) {
            saq.id(R.id.ticketActionsPlanner).gone();
            saq.id(R.id.ticketActionsShare).gone();
            saq.id(R.id.ticketActionsGtbv).gone();
        } else {
            Ticket ticketToShare = (Ticket) ticket;
            // Share is shown only for shareable tickets, and gtbv is made visible again so that a
            // view rebound from a failed ticket shows it.
            saq.id(R.id.ticketActionsShare).visibleOrGone(ticketToShare.isShareable());
            saq.id(R.id.ticketActionsGtbv).visible();
        }
    }

    /**
     * Called once the deletion has run, so the host can close or refresh the details.
     */
    public interface OnDeleteTicketListener {
        void onTicketDeleted();
    }
}
