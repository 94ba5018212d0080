/*
 * Describes a notification delivery target as a serializable value: an identifier, a type fixed to
 * PUSH_API, an enabled flag fixed to true, and an id and user id that can be set after
 * construction. Equality and hash use only the type. Because the only constructor always sets
 * PUSH_API, any two instances built through it are equal and hash the same.
 */
package nl.ns.android.activity.mytrips.domein.trajectbewaking.backend;

import java.util.Objects;

import java.io.Serializable;

public final class Notifier implements Serializable {

    /**
     * Changing this value makes previously serialized instances fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -6307361364977505913L;

    private final String identifier;
    private final NotifierType type;
    private String id;
    private String userId;
    private final boolean enabled;

    public Notifier(String identifier) {
        this.enabled = true;

        this.type = NotifierType.PUSH_API;
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o instanceof Notifier) {
            Notifier notifier = (Notifier) o;
            return Objects.equals(type, notifier.type);
        }
        return false;
    }

    public String getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public NotifierType getType() {
        return type;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(type);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
