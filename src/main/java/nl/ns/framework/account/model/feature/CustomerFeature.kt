package nl.ns.framework.account.model.feature

import nl.ns.framework.json.JsonClass

/**
 * Subclasses fix their type through a default value, as ConsumerTravelHistoryFeature does with
 * CONSUMER_TRAVELHISTORY.
 */
@JsonClass
abstract class CustomerFeature {
    /**
     * The account type this feature belongs to.
     */
    abstract val accountType: AccountType

    /**
     * The type of this feature.
     */
    abstract val type: CustomerFeatureType

    @JsonClass
    enum class CustomerFeatureType {
        TRAVELASSISTANCE, CONSUMER_TRAVELHISTORY, NSBUSINESS, NSFLEX, UNSUPPORTED
    }
}
