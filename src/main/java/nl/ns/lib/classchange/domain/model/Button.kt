/*
 * Describes a button by its localized title, with an optional action and an optional destination
 * string; Java-serializable.
 */
package nl.ns.lib.classchange.domain.model

import java.io.Serializable
import nl.ns.framework.localization.ResString

data class Button(
    val title: ResString,
    val action: ButtonAction? = null,
    val destination: String? = null,
    ) : Serializable
