/*
 * Abstract base for every customer feature: each subclass supplies an account type and a
 * CustomerFeatureType tag, which CustomerFeatures.hasFeature matches on.
 */
package nl.ns.lib.account.domain.model.feature

import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.json.JsonClass

@JsonClass
abstract class CustomerFeature {
    abstract val accountType: AccountType
    abstract val type: CustomerFeatureType

    @JsonClass
    enum class CustomerFeatureType {
        TRAVELASSISTANCE,
        CONSUMER_TRAVELHISTORY,
        NSBUSINESS,
        NSFLEX,
        UNSUPPORTED
    }
}
