/*
 * Serializable enum telling business accounts apart from consumer accounts.
 */
package nl.ns.framework.account.network.response.feature

import kotlinx.serialization.Serializable

@Serializable
enum class AccountTypeResponse {
    BUSINESS,
    CONSUMER
}
