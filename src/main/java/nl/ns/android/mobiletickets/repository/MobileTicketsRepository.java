/*
 * Keeps tickets in a SQLite table as one JSON text column per row plus a row id, and answers every
 * lookup by loading all rows and filtering in memory. SQL comes from string resources, and each
 * write runs in its own transaction. Saving a batch upserts each ticket by Secutix ticket id, then
 * refreshes all ticket widgets. Most instance methods are synchronized on the repository, so a
 * lookup and the write that follows are not interleaved.
 */
package nl.ns.android.mobiletickets.repository;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import hirondelle.date4j.DateTime;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import nl.ns.android.database.AbstractSqliteAdapter;
import nl.ns.android.mobiletickets.CurrentAndPastTickets;
import nl.ns.android.mobiletickets.domain.Ticket;
import nl.ns.android.mobiletickets.domain.TicketVervoersBewijsFactory;
import nl.ns.android.mobiletickets.domain.gson.TicketGsonConfig;
import nl.ns.android.widget.mijnticket.service.MijnTicketWidgetUpdater;
import nl.ns.component.common.util.ListUtils;
import nl.ns.spaghetti.R;

public class MobileTicketsRepository extends AbstractSqliteAdapter {

    public MobileTicketsRepository(Context context) {
        super(context);
    }

    /**
     * Throws if orderId is null, while a ticket whose order id is null simply yields false.
     */
    public static boolean hasOrderId(String orderId, Ticket t) {
        return orderId.equals(t.getOrderId());
    }

    /**
     * Returns false when there is no travel date. The same calendar day passes regardless of time,
     * so a travel date of 2021-04-12 against 2021-04-12 is kept, while 2021-04-11 is not.
     */
    public static boolean isTravelDateOnOrAfter(DateTime date, Ticket t) {
        boolean result = false;

        if (!t.getTravelDate().isEmpty()) {
            DateTime travelDateTime = t.getTravelDate().get().getDateTime();
            result = travelDateTime.isSameDayAs(date) || travelDateTime.gt(date);
        }

        return result;
    }

    public static boolean hasSecutixTicketId(String secutixTicketId, Ticket ticket) {
        return ticket.getSecutixTicketId().equals(secutixTicketId);
    }

    public static boolean isForToday(DateTime today, Ticket ticket) {
        return ticket.isForToday(today);
    }

    /**
     * The ticket is bound as JSON from the shared ticket Gson. If the insert throws,
     * endTransaction runs without the success mark and rolls back.
     */
    private void insertTicket(Ticket ticket) {
        try {
            getDatabase().beginTransaction();
            String insertTicket = context.getString(R.string.insertTicket);
            getQueryTemplate().insert(insertTicket, sqLiteStatement -> sqLiteStatement.bindString(1, TicketGsonConfig.INSTANCE.getTICKET_GSON().toJson(ticket)));
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Upsert keyed on the Secutix ticket id: copying the stored row id onto the incoming ticket
     * makes the update overwrite that row instead of adding a duplicate.
     */
    private synchronized void persistTicket(Ticket ticket) {
        Optional<Ticket> existingTicket = findTicket(ticket.getSecutixTicketId());

        if (!existingTicket.isEmpty()) {
            ticket.setId(existingTicket.get().getId());
            update(ticket);
        } else {
            insertTicket(ticket);
        }
    }

    private void update(final Ticket ticket) {
        try {
            getDatabase().beginTransaction();
            final String updateTicket = context.getString(R.string.updateTicket);
            // Parameter 1 is the new JSON and parameter 2 the row id, and this order must match
            // the placeholders in the updateTicket SQL.
            getQueryTemplate().update(updateTicket, statement -> {
                statement.bindString(1, TicketGsonConfig.INSTANCE.getTICKET_GSON().toJson(ticket));
                statement.bindLong(2, ticket.getId());
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * A null date yields 0. Tickets without a travel date are not counted, because
     * isTravelDateOnOrAfter returns false for them.
     */
    public synchronized int countCurrentTickets(DateTime today) {
        if (today == null) {
            return 0;
        }

        return (int) retrieveTickets().stream()
                .filter(ticket -> isTravelDateOnOrAfter(today, ticket))
                .count();
    }

    @VisibleForTesting
    public void deleteAll() {
        try {
            getDatabase().beginTransaction();
            final String retrieveTickets = context.getString(R.string.delete_all_tickets);
            getQueryTemplate().update(retrieveTickets, null);
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    /**
     * Matches on order id, so every stored ticket of the same order is removed, each in its own
     * transaction. Tickets with a null order id are kept.
     */
    public synchronized void deleteTicket(Ticket ticket) {
        List<Ticket> tickets = retrieveTickets();

        for (Ticket t : tickets) {
            if (t.getOrderId() != null && t.getOrderId().equals(ticket.getOrderId())) {
                removeTicketById(t.getId());
            }

        }
    }

    public Optional<Ticket> findTicket(String secutixTicketId) {
        List<Ticket> tickets = retrieveTickets();

        return ListUtils.firstOrEmpty(tickets, ticket -> hasSecutixTicketId(secutixTicketId, ticket));
    }

    public Single<CurrentAndPastTickets> getCurrentAndPastTickets() {
        return CurrentAndPastTickets.Companion.create(getMergedTickets());
    }

    public synchronized Observable<Ticket> getMergedTickets() {
        List<Ticket> list = retrieveTickets();

        // The rows are read when this method runs, so the Observable emits a fixed snapshot rather
        // than querying on subscription.
        return Observable.fromIterable(TicketVervoersBewijsFactory.mergeCorrespondingTicketsWithVervoersBewijzen(list));
    }

    public synchronized void persistTickets(List<Ticket> tickets) {
        for (Ticket ticket : tickets) {
            persistTicket(ticket);
        }
        // Widgets are refreshed once after the whole batch, and also when the list is empty.
        new MijnTicketWidgetUpdater(context).updateAllWidgets();
    }

    @VisibleForTesting
    public synchronized void removeTicketById(final Long id) {
        try {
            getDatabase().beginTransaction();
            final String retrieveTickets = context.getString(R.string.remove_ticket_by_id);
            getQueryTemplate().update(retrieveTickets, sqLiteStatement -> sqLiteStatement.bindLong(1, id));
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    public synchronized List<Ticket> retrieveByOrderId(final String orderId) {
        List<Ticket> tickets = retrieveTickets();

        return tickets.stream()
                .filter(ticket -> hasOrderId(orderId, ticket))
                .collect(Collectors.toList());
    }

    @VisibleForTesting
    public synchronized List<Ticket> retrieveTickets() {
        final String retrieveTickets = context.getString(R.string.retrieve_tickets);

        // Column 0 holds the row id and column 1 the ticket JSON. The row id is set after parsing,
        // so it wins over any id inside the JSON.
        return getQueryTemplate().rawQuery(retrieveTickets, (cursor, rowNumber) -> {
            Ticket ticket = TicketGsonConfig.INSTANCE.getTICKET_GSON().fromJson(cursor.getString(1), Ticket.class);
            ticket.setId(cursor.getLong(0));
            return ticket;
        });
    }

    public synchronized List<Ticket> retrieveTickets(DateTime today) {
        return retrieveTickets().stream()
                .filter(ticket -> isForToday(today, ticket))
                .collect(Collectors.toList());
    }
}
