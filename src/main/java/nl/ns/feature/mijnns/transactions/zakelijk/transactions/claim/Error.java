/*
 * Plain mutable holder for an error code and message; both fields stay null until their setters
 * run, and the getters return them unchanged.
 */
package nl.ns.feature.mijnns.transactions.zakelijk.transactions.claim;

public class Error {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
