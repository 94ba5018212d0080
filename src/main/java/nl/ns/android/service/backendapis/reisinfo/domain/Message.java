/*
 * Serializable holder for a message's texts, identifiers, start and end dates and times, a route
 * index range and a type. Only the type has a setter. Several fields, such as the dates and route
 * indices, have no accessor in this class.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.io.Serializable;

public class Message implements Serializable {

    private String externalId;
    private String id;
    private String lead;
    private String head;
    private String text;
    private String startDate;
    private String endDate;
    private String startTime;
    private String endTime;
    private MessageType type;
    private Integer routeIdxFrom;
    private Integer routeIdxTo;

    public String getExternalId() {
        return externalId;
    }

    public String getHead() {
        return head;
    }

    public String getLead() {
        return lead;
    }

    public String getText() {
        return text;
    }

    public MessageType getType() {
        return type;
    }

    /**
     * Lets callers assign or replace the message type after the object is built, which no other
     * field allows.
     */
    public void setType(final MessageType type) {
        this.type = type;
    }
}
