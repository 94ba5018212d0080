/*
 * Immutable holder for the values of one claim step: card number, transaction id, claim request,
 * date and the start and end station names.
 */
package nl.ns.android.activity.zakelijk.transactions;

import hirondelle.date4j.DateTime;

import nl.ns.lib.authentication.data.network.request.ClaimBusinessCicoRequest;

public class VergetenCicuVerderEvent {
    private final ClaimBusinessCicoRequest claim;
    private final DateTime dateTime;
    private final String startStation;
    private final String endStation;
    private final String cardnumber;
    private final String transactionId;

    /**
     * The card number and transaction id come first in this constructor, which differs from the
     * order the fields are declared in. No argument is checked for null, and each getter returns
     * the stored reference unchanged.
     */
    public VergetenCicuVerderEvent(String cardnumber, String transactionId, ClaimBusinessCicoRequest claim, DateTime dateTime, String startStation, String endStation) {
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
