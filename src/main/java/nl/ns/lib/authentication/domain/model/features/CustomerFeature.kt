/*
 * Base type for customer features; each subclass supplies type and accountType so CustomerFeatures
 * can match them.
 */
package nl.ns.lib.authentication.domain.model.features

abstract class CustomerFeature {
    abstract val accountType: AccountType
    abstract val type: CustomerFeatureType

    enum class CustomerFeatureType {
        TRAVELASSISTANCE,
        CONSUMER_TRAVELHISTORY,
        NSBUSINESS,
        NSFLEX,
        UNSUPPORTED
    }
}
