/*
 * Separates business from consumer accounts; every CustomerFeature carries one of these values.
 */
package nl.ns.lib.authentication.domain.model.features

enum class AccountType {
    BUSINESS,
    CONSUMER
}
