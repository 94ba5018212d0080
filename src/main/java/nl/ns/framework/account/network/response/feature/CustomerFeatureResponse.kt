/*
 * Models the customer feature entries of an account response as a sealed hierarchy that
 * kotlinx.serialization decodes polymorphically: the discriminator value in the JSON is matched
 * against each subclass's SerialName, and that choice decides which fields are read. The nested
 * enum repeats the same wire strings for the type property.
 */
package nl.ns.framework.account.network.response.feature

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed class CustomerFeatureResponse {

    @Serializable
    enum class CustomerFeatureTypeResponse {
        /**
         * Enum constants decode by their SerialName strings, so "REISASSISTENTIE" becomes
         * TRAVELASSISTANCE even though the names differ.
         */
        @SerialName(value = "UNSUPPORTED_CUSTOMER_FEATURE")
        UNSUPPORTED,

        @SerialName(value = "REISASSISTENTIE")
        TRAVELASSISTANCE,

        @SerialName(value = "CONSUMER_TRAVELHISTORY")
        CONSUMER_TRAVELHISTORY,

        @SerialName(value = "NSBUSINESS")
        NSBUSINESS,

        @SerialName(value = "NSFLEX")
        NSFLEX
    }

    /**
     * Only this variant carries activeCard; like accountType, it falls back to null when absent.
     */
    @Serializable
    @SerialName(value = "CONSUMER_TRAVELHISTORY")
    data class ConsumerTravelHistoryFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val cards: List<ConsumerCardResponse>,
        val activeCard: ConsumerCardResponse? = null,
    ) : CustomerFeatureResponse()

    @Serializable
    @SerialName(value = "NSFLEX")
    data class NSFlexFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val cards: List<ConsumerCardResponse>,
    ) : CustomerFeatureResponse()

    /**
     * Cards here use BusinessCardResponse, not the consumer card type of the other two card
     * variants.
     */
    @Serializable
    @SerialName(value = "NSBUSINESS")
    data class NSBusinessFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val cards: List<BusinessCardResponse>,
    ) : CustomerFeatureResponse()

    /**
     * These lists have no defaults, so a payload lacking either fails to decode.
     */
    @Serializable
    @SerialName(value = "REISASSISTENTIE")
    data class TravelAssistanceFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val supportTools: List<SupportToolResponse>,
        val serviceTypes: List<ServiceTypeResponse>,
    ) : CustomerFeatureResponse()

    /**
     * Carries no feature data, only type and the optional accountType.
     */
    @Serializable
    @SerialName(value = "UNSUPPORTED_CUSTOMER_FEATURE")
    data class UnsupportedCustomerFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
    ) : CustomerFeatureResponse()
}
