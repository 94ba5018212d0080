/*
 * Serializable option with required type, title and id; subtitle and rules default to null when
 * omitted.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
internal data class AvailableOptionResponse(
    val type: String,
    val title: String,
    val subtitle: String? = null,
    val id: String,
    val rules: OptionRulesResponse? = null
)
