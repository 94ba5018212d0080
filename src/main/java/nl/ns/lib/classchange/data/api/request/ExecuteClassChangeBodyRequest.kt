/*
 * Serializable body holding the requested class number, a duration string and an optional end
 * date.
 */
package nl.ns.lib.classchange.data.api.request

import kotlinx.serialization.Serializable

@Serializable
internal data class ExecuteClassChangeBodyRequest(
    val requestedClass: Int,
    val duration: String,
    val endDate: String?
)
