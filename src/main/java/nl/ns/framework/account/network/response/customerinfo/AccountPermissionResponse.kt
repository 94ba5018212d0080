/*
 * Lists account permissions in customer info, serialized by each constant's own name.
 */
package nl.ns.framework.account.network.response.customerinfo

import kotlinx.serialization.Serializable

@Serializable
enum class AccountPermissionResponse {
    ALLOW_LONG_TERM_CLASS_CHANGE
}
