/*
 * Priority levels for a calamity; the sample fixtures use all three.
 */
package nl.ns.lib.disruption.domain.model.calamity

public enum class CalamityPriority {
    PRIO1,
    PRIO2,
    PRIO3,
}
