/*
 * Toast content with a free-form string type, localizable ResString text and an optional button;
 * it implements Serializable.
 */
package nl.ns.lib.classchange.domain.model

import java.io.Serializable
import nl.ns.framework.localization.ResString

data class ToastMessage(
    val type: String,
    val text: ResString,
    val button: Button?
) : Serializable
