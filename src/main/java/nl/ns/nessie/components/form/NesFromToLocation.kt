/*
 * Names three location kinds as enum constants: From, To and Via.
 */
package nl.ns.nessie.components.form

enum class NesFromToLocation {
    From,
    To,
    Via,
}
