/*
 * Immutable, serializable pair of id and Type; DisruptionConverter fills it for normal disruptions
 * and maintenance, and VerstoringContainer reads its type to choose the list kind.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.disruptions;

import java.io.Serializable;

/**
 * A legacy disruption message, identified by its id and kind.
 */
public class Verstoring implements Serializable {

    private final String id;
    private final Type type;

    public Verstoring(String id, Type type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public Type getType() {
        return type;
    }
}
