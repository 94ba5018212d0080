/*
 * Serializable request shape for one named event with string-to-string parameters, written under
 * the key params.
 */
package nl.ns.lib.nsanalytics.data.network.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class Event(
    val name: String,
    @SerialName("params")
    val params: Map<String, String>
)
