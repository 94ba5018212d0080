/*
 * Carries the business transaction the user selected, held unchanged from construction so that
 * whoever receives the event can read it back.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transacties;

import nl.ns.lib.authentication.data.network.response.auth.BusinessTransaction;

public class TransactionSelectedEvent {
    private final BusinessTransaction transaction;

    public TransactionSelectedEvent(BusinessTransaction transaction) {
        this.transaction = transaction;
    }

    public BusinessTransaction getTransaction() {
        return transaction;
    }
}
