/*
 * Holds one payment status that can be serialized. Both boolean checks return false when the
 * status is null; otherwise each compares the status to a single enum constant.
 */
package nl.ns.android.activity.reisplanner.commonv5.cards.prijzen.tickets.domain.payment;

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
        SUCCESS, OPEN, FAILED
    }
}
