/*
 * Exit sides decoded from responses by their exact constant name.
 */
package nl.ns.lib.travelplanner.data.network.model.response

import kotlinx.serialization.Serializable

@Serializable
enum class ExitSideResponse {
    LEFT, RIGHT, UNKNOWN
}
