/*
 * Serializable set of extra travel options a request can name.
 */
package nl.ns.lib.registerjourney.data.network.request

import kotlinx.serialization.Serializable

@Serializable
internal enum class OptionType {
    BICYCLE,
    SEAT
}
