/*
 * Describes one chip preview case: its label and three style flags.
 */
package nl.ns.nessie.components.chip

internal data class NesChipOptions(
    val label: String,
    val checked: Boolean = false,
    val filled: Boolean = false,
    val multi: Boolean = false,
)
