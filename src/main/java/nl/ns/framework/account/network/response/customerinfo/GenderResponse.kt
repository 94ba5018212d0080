/*
 * Gender values for customer info, encoded by their constant names because no SerialName overrides
 * are set.
 */
package nl.ns.framework.account.network.response.customerinfo

import kotlinx.serialization.Serializable

@Serializable
enum class GenderResponse {
    MALE,
    FEMALE
}
