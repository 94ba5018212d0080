/*
 * Holds a serializable list of banks. The constructor copies the given elements into its own list
 * and treats null as empty. The getter returns that internal list itself, not a copy.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.payment.banks;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.Bank;

/**
 * Wrapper without logic around a list of banks
 */
public final class BankList implements Serializable {
    private static final long serialVersionUID = 1300498985551515061L;
    private final List<Bank> banks = new ArrayList<>();

    public BankList(List<Bank> banks) {
        if (banks != null) {
            this.banks.addAll(banks);
        }
    }

    public List<Bank> getBanks() {
        return banks;
    }
}
