/*
 * Two-value enum separating business from consumer accounts, marked for JSON handling.
 */
package nl.ns.framework.account.model.feature

import nl.ns.framework.json.JsonClass

@JsonClass
enum class AccountType {
    BUSINESS, CONSUMER
}
