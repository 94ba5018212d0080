/*
 * Holds a response message and a list of Error entries; the list starts empty, so hasError is
 * false until setErrors supplies a non-empty list.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions.claim;

import java.util.ArrayList;
import java.util.List;

public class SubmitClaimResponse {
    private List errors = new ArrayList<Error>();
    private String message;

    public List<Error> getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Reads whatever list is current, so if null was passed to setErrors this throws
     * NullPointerException.
     */
    public boolean hasError() {
        return !errors.isEmpty();
    }

    public void setErrors(List<Error> errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
