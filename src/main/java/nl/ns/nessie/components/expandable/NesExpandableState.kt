/*
 * Expanded rotates the chevron 180 degrees and shows content; Collapsed hides it.
 */
package nl.ns.nessie.components.expandable

enum class NesExpandableState {
    Collapsed,
    Expanded,
}
