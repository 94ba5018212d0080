/*
 * DisruptionConverter produces only STORING and WERKZAAMHEID; VerstoringContainer treats
 * WERKZAAMHEID as maintenance and every other value as a disruption.
 */
package nl.ns.android.service.backendapis.reisinfo.domain.disruptions;

/**
 * Kind of a legacy disruption message: a disruption, one of three priority messages, an event or
 * planned maintenance; UNKNOWN for anything else.
 */
public enum Type {
    STORING,
    MELDING_PRIO_1,
    MELDING_PRIO_2,
    MELDING_PRIO_3,
    EVENEMENT,
    WERKZAAMHEID,
    UNKNOWN
}
