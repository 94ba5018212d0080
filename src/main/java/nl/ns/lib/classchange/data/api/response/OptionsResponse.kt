/*
 * Holds a deserialized options payload where only the option list may be missing, in which case it
 * defaults to null.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@JsonClass
@Serializable
internal data class OptionsResponse(
    val title: String,
    val availableOptions: List<AvailableOptionResponse>? = null,
    val disclaimer: String,
    val conditionsButton: ButtonResponse,
)
