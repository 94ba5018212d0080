/*
 * Holds a prepared claim with its card number, transaction id, request, date and start and end
 * station names, in the same order that ForgottenCheckoutConfirmationActivity.createIntent takes
 * them. Every field is final and set once in the constructor, then only read through the getters.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions;

import hirondelle.date4j.DateTime;

import nl.ns.framework.authentication.network.request.ClaimBusinessCicoRequest;

public class VergetenCicuVerderEvent {
    private final String cardnumber;
    private final String transactionId;
    private final ClaimBusinessCicoRequest claim;
    private final DateTime dateTime;
    private final String startStation;
    private final String endStation;

    /**
     * No argument is checked, so any field may be null and callers must handle that.
     */
    public VergetenCicuVerderEvent(final String cardnumber, final String transactionId, final ClaimBusinessCicoRequest claim, final DateTime dateTime, final String startStation, final String endStation) {
        this.claim = claim;
        this.dateTime = dateTime;
        this.startStation = startStation;
        this.endStation = endStation;
        this.cardnumber = cardnumber;
        this.transactionId = transactionId;
    }

    public String getCardnumber() {
        return cardnumber;
    }

    public ClaimBusinessCicoRequest getClaim() {
        return claim;
    }

    public DateTime getDateTime() {
        return dateTime;
    }

    public String getEndStation() {
        return endStation;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
