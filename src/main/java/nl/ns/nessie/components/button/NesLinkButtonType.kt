/*
 * Maps each link button size to its label text style from theme tokens: Base gives the default
 * label, Sm the small one.
 */
package nl.ns.nessie.components.button

import androidx.compose.runtime.Composable
import nl.ns.nessie.theme.NesTokens
import nl.ns.nessie.typography.NesTextStyle

public enum class NesLinkButtonType {
    Base,
    Sm,
    ;

    @Composable
    fun getTypography(): NesTextStyle = when (this) {
        Base -> NesTokens.typography.labelDefault
        Sm -> NesTokens.typography.labelSM
    }
}
