/*
 * Plain bean for an error message, with six string fields that are read and written only through
 * getters and setters. It has no validation and no derived values.
 */
package nl.ns.android.domein.zakelijk;

public class Error {

    /**
     * Every field starts null until its setter runs, so getters may return null on a partly filled
     * instance.
     */
    private String messageCode;
    private String messageLocation;
    private String messageSource;
    private String messageText;
    /**
     * Kept as a string. Nothing here parses it, so callers that compare or format times must parse
     * it themselves.
     */
    private String messageTimeStamp;
    private String messageType;

    public String getMessageCode() {
        return messageCode;
    }

    public String getMessageLocation() {
        return messageLocation;
    }

    public String getMessageSource() {
        return messageSource;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getMessageTimeStamp() {
        return messageTimeStamp;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageCode(String messageCode) {
        this.messageCode = messageCode;
    }

    public void setMessageLocation(String messageLocation) {
        this.messageLocation = messageLocation;
    }

    public void setMessageSource(String messageSource) {
        this.messageSource = messageSource;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMessageTimeStamp(String messageTimeStamp) {
        this.messageTimeStamp = messageTimeStamp;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }
}
