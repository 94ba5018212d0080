/*
 * Serializable pair of from and to dates, both kept as unparsed strings.
 */
package nl.ns.lib.classchange.data.api.response

import kotlinx.serialization.Serializable
import nl.ns.framework.json.JsonClass

@Serializable
@JsonClass
data class OptionRulesResponse(
    val fromDate: String,

    val toDate: String,
)
