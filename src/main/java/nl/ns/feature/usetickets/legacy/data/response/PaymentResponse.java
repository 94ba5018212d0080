package nl.ns.feature.usetickets.legacy.data.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of a payment's status, with helpers that test for OPEN or SUCCESS and return false
 * when the JSON has no status.
 */
public class PaymentResponse implements Serializable {

    @SerializedName("status")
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
        FAILED,
    }
}
