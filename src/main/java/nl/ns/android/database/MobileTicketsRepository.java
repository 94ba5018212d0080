/*
 * Stores each ticket as one SQLite row holding the ticket as JSON, written and read with the
 * shared ticket Gson, and answers every lookup by loading all rows through retrieveTickets and
 * filtering them in memory. Each write runs in a transaction that is marked successful only after
 * its statement runs, so an exception reaches endTransaction without that mark. persistTicket
 * joins the parts: it looks a ticket up by Secutix id, then either inserts it or copies the stored
 * row id onto it before update. deleteAll, insertTicket, update, findTicket and
 * getCurrentAndPastTickets are not synchronized; the other overridden methods lock the repository
 * instance.
 */
package nl.ns.android.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import hirondelle.date4j.DateTime;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.Optional;
import java.util.stream.Collectors;

import java.util.Iterator;
import java.util.List;

import nl.ns.component.common.util.ListUtils;
import nl.ns.feature.usetickets.legacy.data.gson.UseTicketGsonConfig;
import nl.ns.framework.storage.database.AbstractSQLiteAdapter;
import nl.ns.lib.usetickets.legacy.domain.TicketsRepository;
import nl.ns.lib.usetickets.legacy.domain.model.CurrentAndPastTickets;
import nl.ns.lib.usetickets.legacy.domain.model.Ticket;
import nl.ns.lib.usetickets.legacy.domain.model.TicketVervoersBewijsFactory;
import nl.ns.spaghetti.R;

import app.tickets.CurrentTicketPredicate;
import app.tickets.OrderIdPredicate;
import app.tickets.SecutixIdPredicate;
import app.tickets.TodayTicketPredicate;

public class MobileTicketsRepository extends AbstractSQLiteAdapter implements TicketsRepository {

    public MobileTicketsRepository(Context context) {
        super(context);
    }

    /**
     * equals is called on the ticket's own value, so a ticket whose getSecutixTicketId returns
     * null makes this throw NullPointerException instead of returning false.
     */
    public static boolean hasSecutixTicketId(String secutixTicketId, Ticket ticket) {
        return ticket.getSecutixTicketId().equals(secutixTicketId);
    }

    public static boolean isToday(DateTime dateTime, Ticket ticket) {
        return ticket.isForToday(dateTime);
    }

    public static boolean hasOrderId(String orderId, Ticket ticket) {
        // Written as orderId.equals so a ticket without an order id gives false instead of throwing.
        return orderId.equals(ticket.getOrderId());
    }

    // A ticket is current when its travel date is today or later.
    public static boolean isCurrent(DateTime dateTime, Ticket ticket) {
        if (!ticket.getTravelDate().isEmpty()) {
            DateTime travelDateTime = ticket.getTravelDate().get().getDateTime();
            // Any time on the same day counts: with dateTime at 18:00 and a travel date at 09:00
            // that day, isSameDayAs is true and the ticket is current; a travel date on the day
            // before fails both checks.
            if (travelDateTime.isSameDayAs(dateTime) || travelDateTime.gt(dateTime)) {
                return true;
            }
        }
        // Also reached when the ticket has no travel date, so such a ticket is never current.
        return false;
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    public synchronized int countCurrentTickets(DateTime dateTime) {
        // A null date gives zero without touching the database.
        if (dateTime == null) {
            return 0;
        }
        // Stream count is a long and is narrowed to int here.
        return (int) retrieveTickets().stream().filter(new CurrentTicketPredicate(dateTime)).count();
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    @VisibleForTesting
    public void deleteAll() {
        try {
            // Same pattern as the other writes: begin, run the statement, mark success, and always
            // end in finally.
            getDatabase().beginTransaction();
            getQueryTemplate().update(this.context.getString(R.string.delete_all_tickets), null);
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    public synchronized void deleteTicket(@NonNull Ticket ticket) {
        // Every stored row whose order id equals the given ticket's is removed, so several rows,
        // or none, may go; stored tickets without an order id are skipped. Each removal runs in
        // its own transaction.
        for (Ticket storedTicket : retrieveTickets()) {
            if (storedTicket.getOrderId() != null && storedTicket.getOrderId().equals(ticket.getOrderId())) {
                removeTicketById(storedTicket.getId());
            }
        }
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    @NonNull
    public Optional<Ticket> findTicket(@NonNull String secutixTicketId) {
        // Returns the first matching ticket in the order the rows come back, or an empty Optional
        // when none matches.
        return ListUtils.firstOrEmpty(retrieveTickets(), new SecutixIdPredicate(secutixTicketId));
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    @NonNull
    public Single<CurrentAndPastTickets> getCurrentAndPastTickets() {
        // The merged ticket stream from getMergedTickets is handed to
        // CurrentAndPastTickets.Companion.create, which produces the Single.
        return CurrentAndPastTickets.Companion.create(getMergedTickets());
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    @NonNull
    public synchronized Observable<Ticket> getMergedTickets() {
        // All stored tickets are loaded first and merged by TicketVervoersBewijsFactory before
        // being emitted one by one.
        return Observable.fromIterable(TicketVervoersBewijsFactory.mergeCorrespondingTicketsWithVervoersBewijzen(retrieveTickets()));
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    public void insertTicket(@NonNull Ticket ticket) {
        try {
            getDatabase().beginTransaction();
            // The statement takes one placeholder, bound to the whole ticket as JSON; the row id
            // the database assigns is only known after reading back through retrieveTickets.
            getQueryTemplate().insert(this.context.getString(R.string.insertTicket),
                    statement -> statement.bindString(1, UseTicketGsonConfig.INSTANCE.getTICKET_GSON().toJson(ticket)));
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    public synchronized void persistTicket(Ticket ticket) {
        // Upsert keyed on Secutix id: if row 7 already holds that id, the ticket gets id 7 and
        // update overwrites row 7's JSON; if several rows share the id, only the first found is
        // updated.
        Optional<Ticket> findTicket = findTicket(ticket.getSecutixTicketId());
        if (findTicket.isEmpty()) {
            insertTicket(ticket);
        } else {
            ticket.setId(findTicket.get().getId());
            update(ticket);
        }
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    public synchronized void persistTickets(List<? extends Ticket> list) {
        // Tickets are persisted one at a time, each write in its own transaction, so a failure
        // partway leaves the earlier tickets already written.
        Iterator<? extends Ticket> it = list.iterator();
        while (it.hasNext()) {
            persistTicket(it.next());
        }
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    @VisibleForTesting
    public synchronized void removeTicketById(long ticketId) {
        try {
            getDatabase().beginTransaction();
            getQueryTemplate().update(this.context.getString(R.string.remove_ticket_by_id), statement -> statement.bindLong(1, ticketId));
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    @NonNull
    public synchronized List<Ticket> retrieveByOrderId(@NonNull String orderId) {
        // Filters the full ticket list with an OrderIdPredicate built from the given order id and
        // collects the matches into a new list.
        return retrieveTickets().stream().filter(new OrderIdPredicate(orderId)).collect(Collectors.toList());
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    @NonNull
    @VisibleForTesting
    public synchronized List<Ticket> retrieveTickets() {
        // Column 0 holds the row id, column 1 the ticket as JSON.
        return getQueryTemplate().rawQuery(this.context.getString(R.string.retrieve_tickets), (cursor, i) -> {
            // The row id is set after parsing, so it replaces whatever id the JSON carried.
            Ticket ticket = UseTicketGsonConfig.INSTANCE.getTICKET_GSON().fromJson(cursor.getString(1), Ticket.class);
            ticket.setId(cursor.getLong(0));
            return ticket;
        });
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    public void update(@NonNull Ticket ticket) {
        try {
            getDatabase().beginTransaction();
            // Placeholder 1 takes the JSON and placeholder 2 the row id, so the ticket must
            // already carry its stored id, as persistTicket arranges.
            getQueryTemplate().update(this.context.getString(R.string.updateTicket), statement -> {
                statement.bindString(1, UseTicketGsonConfig.INSTANCE.getTICKET_GSON().toJson(ticket));
                statement.bindLong(2, ticket.getId());
            });
            getDatabase().setTransactionSuccessful();
        } finally {
            getDatabase().endTransaction();
        }
    }

    @Override // nl.ns.lib.usetickets.legacy.domain.TicketsRepository
    @NonNull
    public synchronized List<Ticket> retrieveTickets(@NonNull DateTime dateTime) {
        // Same full load as the no-argument overload, narrowed by a TodayTicketPredicate built
        // from the given date.
        return retrieveTickets().stream().filter(new TodayTicketPredicate(dateTime)).collect(Collectors.toList());
    }
}
