/*
 * Names the three kinds of disruption the model distinguishes.
 */
package nl.ns.lib.disruption.domain.model

public enum class DisruptionType {
    CALAMITY,
    DISRUPTION,
    MAINTENANCE,
}
