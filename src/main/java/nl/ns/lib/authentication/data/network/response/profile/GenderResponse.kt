/*
 * Gender enum whose serialized strings are exactly the constant names, since none are renamed.
 */
package nl.ns.lib.authentication.data.network.response.profile

import kotlinx.serialization.Serializable

@Serializable
enum class GenderResponse {
    MALE,
    FEMALE
}
