/*
 * Generic serializable envelope that pairs a typed payload with its Link and Meta. Links and
 * payload have setters, but meta does not. Serializing the envelope also needs the payload type T
 * to be Serializable.
 */
package nl.ns.commonandroid.domain.generic;

import java.io.Serializable;

import nl.ns.commonandroid.reisplanner.Link;

public class Representation<T> implements Serializable {

    private static final long serialVersionUID = 4478723227097692338L;

    private Link links;

    private Meta meta;

    private T payload;

    public Link getLinks() {
        return links;
    }

    public Meta getMeta() {
        return meta;
    }

    public T getPayload() {
        return payload;
    }

    public void setLinks(final Link links) {
        this.links = links;
    }

    public void setPayload(final T payload) {
        this.payload = payload;
    }

}
