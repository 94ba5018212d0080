/*
 * Shows the user's tickets in a phone layout with tabs: init inflates the layout, creates both
 * ticket stores and adds only the current-tickets tab. Each refreshView call subscribes to the
 * repository's current/passed split for the present time. renderTickets then merges stored failed
 * tickets into the current list, sorts both lists, adds or removes the passed tab to match, and
 * calls tabChanged to show the container for the selected tab. Subscriptions share one
 * CompositeSubscription that onStop clears, so results arriving after stop are dropped.
 */
package nl.ns.android.mobiletickets.viewtickets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.commonandroid.CustomTabLayout;
import nl.ns.android.mobiletickets.CurrentAndPassedTickets;
import nl.ns.android.mobiletickets.domain.ETicket;
import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.repository.FailedTicketRepository;
import nl.ns.android.mobiletickets.repository.MobileTicketsRepository;
import nl.ns.android.mobiletickets.repository.SharedPreferencesFailedTicketRepository;
import nl.ns.android.mobiletickets.viewtickets.details.TicketDetailsActivity;
import nl.ns.android.mobiletickets.viewtickets.details.pdf.TicketPdfActivity;
import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerAdapter;
import nl.ns.android.mobiletickets.viewtickets.list.TicketRecyclerView;
import nl.ns.feature.planner.home.TravelPlannerActivity;
import nl.ns.android.util.Constants;
import nl.ns.android.util.view.EmptyTabChangeListener;
import nl.ns.commonandroid.util.SuperAndroidQuery;

import rx.subscriptions.CompositeSubscription;

/**
 * Mobile Tickets view for phones.
 * It displays a tab layout with two tabs: one for current tickets and one for past tickets.
 *
 */
public class MobileTicketsPhoneMediatorView extends RelativeLayout implements MobileTicketsMediatorView, TicketRecyclerAdapter.OnTicketSelectedListener {

    private static final String TAG = MobileTicketsPhoneMediatorView.class.getSimpleName();

    /**
     * Tab positions; the passed tab sits at 1 only because initTabs adds the current tab first and
     * renderTickets appends the passed tab after it.
     */
    private static final int TAB_VIEW_TICKETS_CURRENT = 0;
    private static final int TAB_VIEW_TICKETS_PASSED = 1;
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();
    private SuperAndroidQuery saq;
    private CustomTabLayout tabLayout;
    private TabLayout.Tab ticketsPassed;
    private MobileTicketsRepository repository;
    private FailedTicketRepository failedTicketRepository;

    private TicketRecyclerView currentTicketsRecyclerView;
    private TicketRecyclerView passedTicketsRecyclerView;

    public MobileTicketsPhoneMediatorView(final Context context) {
        super(context);
        init(context);
    }

    public MobileTicketsPhoneMediatorView(final Context context,
                                          final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        // clear() unsubscribes every held subscription but leaves the container usable, so a later
        // refreshView can still add to it.
        compositeSubscription.clear();
    }

    @Override
    public void onTicketSelected(final ETicket ticket) {
        Context context = getContext();
        // The cast below requires the hosting context to be an Activity; the transition override
        // applies to the activity start just made.
        TicketDetailsActivity.Companion.navigateTo(context, ticket, false);
        ((Activity) context).overridePendingTransition(nl.ns.commonandroid.R.anim.slide_in_right, nl.ns.commonandroid.R.anim.slide_out_left);

    }

    @Override
    public void onAttachmentSelected(final Ticket ticket) {
        Activity activity = (Activity) getContext();
        Intent intent = new Intent(activity, TicketPdfActivity.class);
        intent.putExtra("intent:ticket", ticket);
        intent.putExtra("intent:selectedVervoersBewijs", 0);
        intent.putExtra("intent:isAttachment", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(nl.ns.commonandroid.R.anim.slide_in_right, nl.ns.commonandroid.R.anim.slide_out_left);
    }

    @Override
    public void refreshView(final TicketSelectedEvent event) {
        // The cut-off time is taken at call time in the default timezone; success goes to
        // renderTickets and errors to showTicketsError, and adding the subscription lets onStop
        // cancel it.
        compositeSubscription.add(repository.getCurrentAndPassedTickets(DateTime.now(Constants.DEFAULT_TIMEZONE))
                .subscribe(tickets -> renderTickets(tickets), e -> showTicketsError(e)));
    }

    private void onReisPlannerClicked(final View view) {
        navigateToReisPlanner();
    }

    private void showTicketsError(final Throwable e) {
        Log.e(TAG, e.getMessage(), e);
        Toast.makeText(getContext(), R.string.tickets_retrieve_error, Toast.LENGTH_LONG).show();
    }

    private void init(final Context context) {
        repository = new MobileTicketsRepository(context);
        failedTicketRepository = new SharedPreferencesFailedTicketRepository(getContext().getApplicationContext(), new Gson());
        // Inflating with this as root attaches the layout to this view, and saq looks up every
        // later id inside it.
        saq = new SuperAndroidQuery(View.inflate(context, R.layout.view_mobile_tickets_phone, this));
        tabLayout = saq.id(R.id.tabLayout).getView(CustomTabLayout.class);
        // Only the current tab exists after init; the passed tab is added by renderTickets once
        // there are passed tickets.
        initTabs(tabLayout);

        saq.id(R.id.reisplanner).clicked(this::onReisPlannerClicked);

        currentTicketsRecyclerView = saq.id(R.id.ticketsRecyclerView).getView(TicketRecyclerView.class);
        passedTicketsRecyclerView = saq.id(R.id.passedTicketRecyclerView).getView(TicketRecyclerView.class);
    }

    private void initTabs(CustomTabLayout tabLayout) {
        TabLayout.Tab currentTickets = tabLayout.newTab();
        currentTickets.setText(R.string.tickets_current);
        tabLayout.addTab(currentTickets);

        tabLayout.addOnTabSelectedListener(new EmptyTabChangeListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                tabChanged(tab.getPosition());

                tabLayout.updateSelected();

                tabLayout.updateSelected();
            }
        });
    }

    private void navigateToReisPlanner() {
        getContext().startActivity(new Intent(getContext(), TravelPlannerActivity.class));
    }

    private void renderTickets(final CurrentAndPassedTickets tickets) {
        final List<ETicket> currentTickets = new ArrayList<>();
        currentTickets.addAll(tickets.getCurrentTickets());
        // Failed tickets from the separate store are listed and sorted together with the current
        // ones, so an empty download can still give a non-empty current list.
        currentTickets.addAll(failedTicketRepository.getTickets());

        Collections.sort(currentTickets, new ETicket.ETicketComparator());

        // The empty placeholder depends on the merged list, not on the download alone.
        saq.id(R.id.currentTicketsEmpty).visibleOrGone(currentTickets.isEmpty());
        currentTicketsRecyclerView.setTickets(currentTickets, this);


        // Raw list taken straight from the download and sorted in place, so the sort also reorders
        // the list held by tickets.
        final List passedTickets = tickets.getPassedTickets();
        if (!passedTickets.isEmpty()) {
            // Checking for an existing tab stops repeated refreshes from adding a second passed
            // tab.
            if (tabLayout.getTabAt(TAB_VIEW_TICKETS_PASSED) == null) {
                ticketsPassed = tabLayout.newTab();
                ticketsPassed.setText(R.string.tickets_passed);
                tabLayout.addTab(ticketsPassed);
            }
            Collections.sort(passedTickets, new ETicket.ETicketComparator());

            // In this branch the list is non-empty, so the placeholder is hidden.
            saq.id(R.id.passedTicketsEmpty).visibleOrGone(passedTickets.isEmpty());
            passedTicketsRecyclerView.setTickets(passedTickets, this);
        } else {
            // With no passed tickets the passed tab is removed, leaving only the current tab.
            final TabLayout.Tab tab = tabLayout.getTabAt(TAB_VIEW_TICKETS_PASSED);
            if (tab != null) {
                tabLayout.removeTab(tab);
            }
        }
        // Re-applies visibility for the selected position after the tab set may have changed,
        // since the listener only runs on a selection change.
        tabChanged(tabLayout.getSelectedTabPosition());
    }

    private void tabChanged(int position) {
        // Exactly one container is visible: position 0 shows the present tickets; 1, or -1 when
        // TabLayout has no selection, shows the passed ones.
        saq.id(R.id.presentTickets).visibleOrGone(position == TAB_VIEW_TICKETS_CURRENT);
        saq.id(R.id.passedTickets).visibleOrGone(position != TAB_VIEW_TICKETS_CURRENT);
    }
}
