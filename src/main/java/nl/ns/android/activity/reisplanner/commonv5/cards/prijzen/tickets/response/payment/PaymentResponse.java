/*
 * Serializable holder of a payment status; isOpen and isSuccess each return true only for their
 * own constant, so a null status or FAILED makes both return false.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.response.payment;

import java.io.Serializable;

public class PaymentResponse implements Serializable {

    private static final long serialVersionUID = 7872965881013324901L;

    private Status status;

    public Status getStatus() {
        return status;
    }

    public boolean isOpen() {
        return status != null && status == Status.OPEN;
    }

    public boolean isSuccess() {
        return status != null && status == Status.SUCCESS;
    }

    public enum Status {
        SUCCESS,
        OPEN,
        FAILED
    }
}
