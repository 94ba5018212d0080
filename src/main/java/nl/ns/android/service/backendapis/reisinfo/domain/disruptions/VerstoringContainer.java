/*
 * Holds either a Verstoring or a Melding, never both, and derives its list type from whichever is
 * given; every public constructor funnels into the private one. Header and error containers hold
 * neither, so their type is null and their id is empty.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.disruptions;

import java.io.Serializable;

/**
 * One entry of the legacy disruption lists: a disruption or maintenance (verstoring), or a
 * priority message (melding). An empty container stands for a list header, one made with
 * error true for a list that failed to load.
 */
public class VerstoringContainer implements Serializable {

    public enum VerstoringContainerType {
        prio_1,
        prio_2,
        prio_3,
        verstoring,
        werkzaamheid
    }

    private final VerstoringContainerType type;
    private final Verstoring verstoring;
    private final Melding melding;
    private final boolean error;

    public VerstoringContainer() {
        this(false);
    }

    public VerstoringContainer(boolean error) {
        this(null, null, null, error);
    }

    /**
     * Every type other than WERKZAAMHEID, including MELDING_PRIO_1 and UNKNOWN, becomes
     * verstoring.
     */
    public VerstoringContainer(Verstoring verstoring) {
        this(verstoring.getType() == Type.WERKZAAMHEID ? VerstoringContainerType.werkzaamheid : VerstoringContainerType.verstoring,
                verstoring, null, false);
    }

    /**
     * Maps by name, so a prio_2 message gives prio_2; a null melding or melding type throws here.
     */
    public VerstoringContainer(Melding melding) {
        this(VerstoringContainerType.valueOf(melding.getType().name()), null, melding, false);
    }

    private VerstoringContainer(VerstoringContainerType type, Verstoring verstoring, Melding melding, boolean error) {
        this.type = type;
        this.verstoring = verstoring;
        this.melding = melding;
        this.error = error;
    }

    /**
     * The verstoring id wins; header and error containers give an empty string.
     */
    public String getId() {
        if (verstoring != null) {
            return verstoring.getId();
        }
        return melding != null ? melding.getId() : "";
    }

    public VerstoringContainerType getType() {
        return type;
    }

    public Verstoring getVerstoring() {
        return verstoring;
    }

    public Melding getMelding() {
        return melding;
    }

    public boolean isError() {
        return error;
    }
}
