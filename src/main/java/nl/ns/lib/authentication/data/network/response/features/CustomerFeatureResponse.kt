/*
 * Decodes customer feature payloads with kotlinx.serialization into a sealed hierarchy, where the
 * class discriminator's value is matched against each subclass's SerialName to choose the variant.
 * Each variant also carries its own type enum and an optional account type.
 */
package nl.ns.lib.authentication.data.network.response.features

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Sealed, so polymorphic decoding only considers the five nested subclasses below.
 */
@Serializable
sealed class CustomerFeatureResponse {

    @Serializable
    @SerialName("CONSUMER_TRAVELHISTORY")
    data class ConsumerTravelHistoryFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val cards: List<ConsumerOVChipCardResponse>,
        val activeCard: ConsumerOVChipCardResponse? = null
    ) : CustomerFeatureResponse()

    @Serializable
    @SerialName("NSFLEX")
    data class NSFlexFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val cards: List<ConsumerOVChipCardResponse>
    ) : CustomerFeatureResponse()

    @Serializable
    @SerialName("REISASSISTENTIE")
    data class TravelAssistanceFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val supportTools: List<SupportToolResponse>,
        val serviceTypes: List<ServiceTypeResponse>
    ) : CustomerFeatureResponse()

    @Serializable
    @SerialName("UNSUPPORTED_CUSTOMER_FEATURE")
    data class UnsupportedCustomerFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null
    ) : CustomerFeatureResponse()

    @Serializable
    @SerialName("NSBUSINESS")
    data class NSBusinessFeatureResponse(
        val type: CustomerFeatureTypeResponse,
        val accountType: AccountTypeResponse? = null,
        val cards: List<BusinessCardResponse>
    ) : CustomerFeatureResponse()

    /**
     * Only the two renamed constants take different wire strings, so "REISASSISTENTIE" decodes to
     * TRAVELASSISTANCE, while NSFLEX, NSBUSINESS and CONSUMER_TRAVELHISTORY use their own names.
     */
    @Serializable
    enum class CustomerFeatureTypeResponse {
        @SerialName("UNSUPPORTED_CUSTOMER_FEATURE")
        UNSUPPORTED,
        @SerialName("REISASSISTENTIE")
        TRAVELASSISTANCE,
        CONSUMER_TRAVELHISTORY,
        NSBUSINESS,
        NSFLEX
    }
}
