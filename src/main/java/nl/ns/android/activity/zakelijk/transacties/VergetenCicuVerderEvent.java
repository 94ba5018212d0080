/*
 * An immutable carrier that the fragment posts sticky when the card is not traject-vrij. It holds
 * the card number, the transaction id and the claim ready to send, together with the transaction
 * date and the station names, for whoever handles the next step.
 */
package nl.ns.android.activity.zakelijk.transacties;

import hirondelle.date4j.DateTime;

import nl.ns.lib.authentication.data.network.request.ClaimBusinessCicoRequest;

public class VergetenCicuVerderEvent {
    private final String cardnumber;
    private final String transactionId;
    private final ClaimBusinessCicoRequest claim;

    /**
     * Holds the transaction's creation date, not the time at which the event was posted.
     */
    private final DateTime dateTime;
    /**
     * Both start and end are display names; the station codes sent to the server travel inside
     * claim.
     */
    private final String startStation;
    private final String endStation;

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
