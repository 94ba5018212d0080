/*
 * Keeps ticket baskets in SQLite through AbstractSqliteAdapter. Each row holds ID, ORDER_ID,
 * ORDER_DETAILS_ID and the basket itself as JSON in VALUE, and TicketBasketMapper rebuilds baskets
 * from those columns. Most public methods are synchronized and bracket their work with open() and
 * close(), taking their SQL from string resources. Lookups load every row and then sort or filter
 * in memory. insertOrUpdate routes a basket by whether it already has an id, and insert fills in a
 * missing payment method from the latest processed order.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import hirondelle.date4j.DateTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.ns.android.activity.R;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.Bank;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.PaymentMethod;
import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.basket.TicketBasket;
import nl.ns.android.database.AbstractSqliteAdapter;
import nl.ns.android.database.framework.database.ParamBinder;
import nl.ns.android.database.framework.database.RowMapper;
import nl.ns.android.util.datetime.Timestamp;
import nl.ns.commonandroid.util.Optional;
import nl.ns.android.commonandroid.util.Strings;
import nl.ns.commonandroid.util.functional.FArrayList;

public final class TicketBasketRepository extends AbstractSqliteAdapter {

    /**
     * A single stateless mapper is shared by every query.
     */
    private final TicketBasketMapper ticketBasketMapper = new TicketBasketMapper();

    public TicketBasketRepository(Context context) {
        super(context);
    }

    private static class TicketBasketMapper implements RowMapper<TicketBasket> {

        @Override
        public TicketBasket mapRow(Cursor cursor, int rowNum) {
            // The basket is rebuilt from its JSON, then its ids are set from their own columns, so
            // the column values override anything stored in the JSON.
            TicketBasket ticketBasket = TicketBasket.fromJson(cursor.getString(cursor.getColumnIndexOrThrow("VALUE")));
            ticketBasket.setOrderId(cursor.getString(cursor.getColumnIndexOrThrow("ORDER_ID")));
            ticketBasket.setOrderDetailsId(cursor.getString(cursor.getColumnIndexOrThrow("ORDER_DETAILS_ID")));
            ticketBasket.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
            return ticketBasket;
        }
    }

    private Optional<TicketBasket> absentOrFirstSortedByCreationDate(List<TicketBasket> ticketBasketList) {
        Optional<TicketBasket> currentBasketOptional;
        if (ticketBasketList.isEmpty()) {
            currentBasketOptional = Optional.absent();
        } else {
            Collections.sort(ticketBasketList, new Comparator<TicketBasket>() {
                @Override
                public int compare(TicketBasket first, TicketBasket second) {
                    // Sorts newest creation time first, for example a basket created at 12:00
                    // before one created at 10:00; a pair where either basket lacks a creation
                    // time compares as equal.
                    return second.getCreated() != null && first.getCreated() != null ? second.getCreated().getDateTime().compareTo(first.getCreated().getDateTime()) : 0;
                }
            });

            // After the sort, index 0 is the newest basket.
            currentBasketOptional = Optional.of(ticketBasketList.get(0));
        }
        return currentBasketOptional;
    }

    private TicketBasket executeBasketUpdate(String sql, final TicketBasket basket) {
        getQueryTemplate().update(sql, new ParamBinder() {
            @Override
            public void bindParams(SQLiteStatement ps) {
                // The statement must take the basket's row id as its only parameter.
                ps.bindLong(1, basket.getId());
            }
        });
        return basket;
    }

    private Optional<TicketBasket> retrieveLatestProcessedOrder() {
        Optional<TicketBasket> processedOrderOptional;
        List<TicketBasket> baskets = retrieveBaskets();
        if (baskets.isEmpty()) {
            processedOrderOptional = Optional.absent();
        } else {
            FArrayList<TicketBasket> ticketBasketList = new FArrayList<>(baskets);

            // remove unprocessed orders
            List<TicketBasket> processedOrders = ticketBasketList.filter(new FArrayList.PredicateFunction<TicketBasket>() {
                @Override
                public boolean matches(TicketBasket ticketBasket) {
                    // Keeps only baskets that are not unprocessed.
                    return ! ticketBasket.isUnprocessed();
                }
            });

            if (processedOrders.isEmpty()) {
                processedOrderOptional = Optional.absent();
            } else {
                // sort by creation date, newest first
                Collections.sort(processedOrders, new Comparator<TicketBasket>() {
                    @Override
                    public int compare(TicketBasket o1, TicketBasket o2) {
                        // Newest creation time first, so index 0 below is the latest processed
                        // order.
                        return o2.getCreated().getDateTime().compareTo(o1.getCreated().getDateTime());
                    }
                });

                // most recent order
                processedOrderOptional = Optional.of(processedOrders.get(0));
            }
        }
        return processedOrderOptional;
    }

    public synchronized void deleteAll() {
        open();
        try {
            String deleteAllTickets = context.getString(R.string.deleteAllTickets);
            // A null binder, because the delete-all statement has no parameters.
            getQueryTemplate().update(deleteAllTickets, null);
        } finally {
            close();
        }
    }

    // deletes all baskets except the one with the latest travel date
    public synchronized void deleteUnprocessedOrdersExceptTheLatest() {
        open();
        try {
            List<TicketBasket> baskets = retrieveBaskets();
            // With fewer than two baskets there is nothing older to remove, so nothing is deleted.
            if (baskets.size() >= 2) {
                // sort by travel date
                Collections.sort(baskets, (first, second) -> first.getTravelDate().compareTo(second.getTravelDate()));

                // remove the last element (exclude latest)
                List<TicketBasket> unprocessed = new ArrayList<>(baskets.size());
                unprocessed.addAll(baskets.subList(0, baskets.size() - 1));
                String deleteById = context.getString(R.string.deleteById);

                // delete all others
                new FArrayList<>(unprocessed).apply(basket -> updateBasket(deleteById, basket));
            }
        } finally {
            close();
        }
    }

    public synchronized Optional<TicketBasket> findByUuid(final String uuid) {
        return new FArrayList<>(retrieveBaskets()).find(new FArrayList.PredicateFunction<TicketBasket>() {
            @Override
            public boolean matches(TicketBasket ticketBasket) {
                // nullToEmpty lets a null uuid be compared as an empty string rather than being
                // dereferenced.
                return Strings.nullToEmpty(uuid).equals(ticketBasket.getUuid());
            }
        });
    }

    public synchronized List<TicketBasket> getRecentBasketsWithOrderDetailsId(DateTime now) {
        open();
        try {
            // The cutoff is two days before now; for example, a basket created 47 hours ago is
            // kept and one created 49 hours ago is not.
            final DateTime after = now.minusDays(2);
            // SQL drops rows with a null or empty ORDER_DETAILS_ID; the creation time lives in the
            // JSON, so the date filter runs in memory after mapping.
            return new FArrayList<>(getQueryTemplate().rawQuery("SELECT ID, ORDER_ID, ORDER_DETAILS_ID, VALUE FROM TICKET_ORDER WHERE ORDER_DETAILS_ID IS NOT NULL AND ORDER_DETAILS_ID <> ''", ticketBasketMapper)).filter(new FArrayList.PredicateFunction<TicketBasket>() {
                @Override
                public boolean matches(TicketBasket ticketBasket) {
                    return ticketBasket.getCreated().getDateTime().gteq(after);
                }
            });
        } finally {
            close();
        }
    }

    public synchronized Long insert(final TicketBasket ticketBasket) {
		open();
		// Only a basket without a payment method inherits one; a method already set is kept.
		if (! ticketBasket.getPaymentMethod().isPresent()) {
			Optional<TicketBasket> processedOrderOptional = retrieveLatestProcessedOrder();
			if (processedOrderOptional.isPresent() && processedOrderOptional.get().getPaymentMethod().isPresent()) {
				// The bank is copied only together with an inherited payment method, and only when
				// the earlier order has one.
				ticketBasket.setPaymentMethod((PaymentMethod) processedOrderOptional.get().getPaymentMethod().get());
				if (processedOrderOptional.get().getSelectedBank().isPresent()) {
					ticketBasket.setSelectedBank((Bank) processedOrderOptional.get().getSelectedBank().get());
				}
			}
		}

		Long id;
		try {
			// endTransaction in the finally block commits only if setTransactionSuccessful was
			// reached; otherwise the insert is rolled back.
			getDatabase().beginTransaction();
			String insertOrder = context.getString(R.string.insertOrder);
			id = getQueryTemplate()
					.insert(insertOrder,
					new ParamBinder<TicketBasket>() {
						@Override
						public void bindParams(SQLiteStatement ps) {
							// Bind order is order id, order details id, then the JSON, matching
							// the insertOrder resource.
							ps.bindString(1, ticketBasket.getOrderId());
							ps.bindString(2, ticketBasket.getOrderDetailsId());
							ps.bindString(3, ticketBasket.toJson());
						}
					});

			getDatabase().setTransactionSuccessful();
			// The new row id is stored on the basket, so a later insertOrUpdate sends it to
			// updateOrder.
			ticketBasket.setId(id);
        } finally {
			getDatabase().endTransaction();
			close();
		}
        return id;
    }

    public synchronized Long insertOrUpdate(TicketBasket ticketBasket) {
        // A null id means the basket has never been stored.
        if (ticketBasket.getId() != null) {
            return updateOrder(ticketBasket);
        } else {
            return insert(ticketBasket);
        }
    }

    public synchronized TicketBasket retrieveBasket(String orderId, String orderDetailsId) {
        open();
        try {
			String retrieveOrderById = context.getString(R.string.retrieveOrder);
			// Order id and order details id are bound in that order as the query's arguments.
			return getQueryTemplate().rawQueryForObject(retrieveOrderById, new String[] {orderId, orderDetailsId}, ticketBasketMapper);
        } finally {
            close();
        }
    }

    public synchronized List<TicketBasket> retrieveBaskets() {
        open();
        try {
            String retrieveOrders = context.getString(R.string.retrieveOrders);
            return getQueryTemplate().rawQuery(retrieveOrders, ticketBasketMapper);
        } finally {
            close();
        }
    }

    public synchronized Optional<TicketBasket> retrieveLatest() {
        // Returns the basket with the newest creation time, or absent when the table is empty.
        return absentOrFirstSortedByCreationDate(retrieveBaskets());
    }

    public synchronized Optional<TicketBasket> retrieveLatestAndClearTicketRelatedProperties(DateTime dateTime) {
        Optional<TicketBasket> currentBasketOptional = retrieveLatest();
        if (currentBasketOptional.isPresent()) {
            TicketBasket currentBasket = currentBasketOptional.get();
            // new travel and creation date
            currentBasket.setTravelDate(dateTime);
            currentBasket.setCreated(Timestamp.now());

            // clear tickets
            currentBasket.clearProducts();
            currentBasketOptional = Optional.of(currentBasket);
        } else {
            currentBasketOptional = Optional.absent();
        }
        return currentBasketOptional;
    }

    public synchronized Long updateOrder(final TicketBasket ticketBasket) {
        open();
        try {
            String updateOrder = context.getString(R.string.updateOrder);
            getQueryTemplate().update(updateOrder, new ParamBinder<TicketBasket>() {
                @Override
                public void bindParams(SQLiteStatement ps) {
                    // Bind order is JSON, order id, order details id, then row id, and must match
                    // the updateOrder resource.
                    ps.bindString(1, ticketBasket.toJson());
                    ps.bindString(2, ticketBasket.getOrderId());
                    ps.bindString(3, ticketBasket.getOrderDetailsId());
                    ps.bindLong(4, ticketBasket.getId());
                }
            });
            // Returns the basket's existing id, not a count of updated rows.
            return ticketBasket.getId();
        } finally {
            close();
        }
    }

    /**
     * Not synchronized, and it does not open the database itself; it relies on the caller having
     * opened it, as deleteUnprocessedOrdersExceptTheLatest does.
     */
    public TicketBasket updateBasket(String sql, TicketBasket basket) {
        return executeBasketUpdate(sql, basket);
    }

}
