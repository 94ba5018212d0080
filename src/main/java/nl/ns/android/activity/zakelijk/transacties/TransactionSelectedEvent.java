/*
 * Wraps one chosen BusinessTransaction in a final field, so the event carries the selection
 * unchanged to whoever reads getTransaction.
 */
package nl.ns.android.activity.zakelijk.transacties;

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
