/*
 * Serializable, immutable pair of a Link and a Type tag drawn from three values; both fields are
 * set once in the constructor and only read afterwards.
 */
package nl.ns.android.service.backendapis.reisinfo.domain;

import java.io.Serializable;

import nl.ns.commonandroid.reisplanner.Link;

public class JourneyDetailLink implements Serializable {

    /**
     * A fixed version id keeps serialized instances readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = -8865050729177991694L;

    public enum Type {
        BTM,
        TRAIN_XML,
        TRAIN_JSON
    }

    private final Type type;
    private final Link link;

    public JourneyDetailLink(Type type, Link link) {
        this.type = type;
        this.link = link;
    }

    public Link getLink() {
        return link;
    }

    public Type getType() {
        return type;
    }
}
