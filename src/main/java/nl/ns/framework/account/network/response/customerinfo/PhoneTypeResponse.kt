/*
 * Serializable enum of two phone kinds; each constant serializes under its own name.
 */
package nl.ns.framework.account.network.response.customerinfo

import kotlinx.serialization.Serializable

@Serializable
enum class PhoneTypeResponse {
    MOBILE,
    PRIVATE,
}
