/*
 * Describes a button's text, NesButtonType style and loading flag, which is false unless set.
 */
package nl.ns.feature.sharedmodality.use.model

import nl.ns.framework.localization.ResString
import nl.ns.nessie.components.button.NesButtonType

data class OperationButton(
    val text: ResString,
    val isLoading: Boolean = false,
    val nessieButtonStyle: NesButtonType,
)
