/*
 * Holds the text, type and optional link and dismiss callbacks for a message bar.
 */
package nl.ns.component.common.compose

import nl.ns.framework.localization.ResString
import nl.ns.nessie.components.message.bar.NesMessageBarType

data class MessageBar(
    val message: ResString,
    val type: NesMessageBarType,
    val linkLabel: ResString? = null,
    val linkAction: (() -> Unit)? = null,
    val onDismiss: (() -> Unit)? = null
)
