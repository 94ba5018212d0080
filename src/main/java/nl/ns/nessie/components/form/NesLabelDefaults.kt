/*
 * Holds label sizing constants: a 32dp minimum height and spacing2 for optionalSpacing.
 */
package nl.ns.nessie.components.form

import androidx.compose.ui.unit.dp
import nl.ns.nessie.fundamentals.NesLayout

internal object NesLabelDefaults {

    val minHeight = 32.dp
    val optionalSpacing = NesLayout.spacing2
}
