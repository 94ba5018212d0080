/*
 * Models the customer-feature payload as a sealed hierarchy that kotlinx.serialization decodes
 * polymorphically, choosing a subclass by a class discriminator matching its @SerialName. Each
 * variant also carries a `type` enum whose serial names repeat those discriminator strings, plus
 * an optional accountType.
 */
package nl.ns.lib.account.data.network.response.feature

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, the serializer knows every subclass at compile time and needs no
 * module registration.
 */
@Serializable
sealed class CustomerFeatureResponse {

    /**
     * Carries no feature-specific data, only the type and optional accountType.
     */
    @Serializable
    @SerialName("UNSUPPORTED_CUSTOMER_FEATURE")
    data class UnsupportedCustomerFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null
    ) : CustomerFeatureResponse()

    /**
     * `cards` has no default, so a payload without it fails decoding, while a missing `activeCard`
     * becomes null.
     */
    @Serializable
    @SerialName("CONSUMER_TRAVELHISTORY")
    data class ConsumerTravelHistoryFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val cards: List<ConsumerCardResponse>,
        val activeCard: ConsumerCardResponse? = null
    ) : CustomerFeatureResponse()

    //region NS Business
    @Serializable
    @SerialName("NSBUSINESS")
    data class NSBusinessFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val cards: List<BusinessCardResponse>
    ) : CustomerFeatureResponse()
    //endregion

    //region NS Flex
    @Serializable
    @SerialName("NSFLEX")
    data class NSFlexFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val cards: List<ConsumerCardResponse>
    ) : CustomerFeatureResponse()
    //endregion

    //region Travel Assistance
    @Serializable
    @SerialName("REISASSISTENTIE")
    data class TravelAssistanceFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val supportTools: List<SupportToolResponse>,
        val serviceTypes: List<ServiceTypeResponse>,
    ) : CustomerFeatureResponse()
    //endregion

    @Serializable
    enum class CustomerFeatureTypeResponse {
        // Serial names differ from some constant names, so JSON "REISASSISTENTIE" decodes to
        // TRAVELASSISTANCE and "UNSUPPORTED_CUSTOMER_FEATURE" to UNSUPPORTED.
        @SerialName("UNSUPPORTED_CUSTOMER_FEATURE")
        UNSUPPORTED,
        @SerialName("REISASSISTENTIE")
        TRAVELASSISTANCE,
        @SerialName("CONSUMER_TRAVELHISTORY")
        CONSUMER_TRAVELHISTORY,
        @SerialName("NSBUSINESS")
        NSBUSINESS,
        @SerialName("NSFLEX")
        NSFLEX
    }
}
