/*
 * Describes a button by its localized label and Nessie button type, with a loading flag that
 * defaults to false.
 */
package nl.ns.feature.welnetia.sharedmodality.use.model

import nl.ns.framework.localization.ResString
import nl.ns.nessie.components.button.NesButtonType

data class OperationButton(
    val text: ResString,
    val isLoading: Boolean = false,
    val nessieButtonStyle: NesButtonType,
)
