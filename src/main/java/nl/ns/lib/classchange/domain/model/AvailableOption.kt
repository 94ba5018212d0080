/*
 * Describes one selectable option by type, title and id, with an optional subtitle and rules;
 * Java-serializable.
 */
package nl.ns.lib.classchange.domain.model

import java.io.Serializable

data class AvailableOption(
    val type: AvailableOptionType,
    val title: String,
    val subtitle: String? = null,
    val id: String,
    val rules: OptionRules? = null
) : Serializable
