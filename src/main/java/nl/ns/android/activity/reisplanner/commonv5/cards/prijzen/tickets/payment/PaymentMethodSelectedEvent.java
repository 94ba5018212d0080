/*
 * Immutable event carrying the bank picked for payment. The bank is set once in the constructor
 * and only read afterwards.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.Bank;

public class PaymentMethodSelectedEvent {

    private final Bank selectedBank;

    public PaymentMethodSelectedEvent(Bank selectedBank) {
        this.selectedBank = selectedBank;
    }

    public Bank getSelectedBank() {
        return selectedBank;
    }
}
