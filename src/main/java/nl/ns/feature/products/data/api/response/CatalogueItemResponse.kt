/*
 * Holds one catalogue proposition decoded from JSON by kotlinx.serialization; several properties
 * are read from differently named keys, and missing optional sections decode as null.
 */
package nl.ns.feature.products.data.api.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * PROPOSITION replaces the class name as its serial name, for example as the polymorphic type
 * discriminator.
 */
@Serializable
@SerialName("PROPOSITION")
data class CatalogueItemResponse(
    val eticketCode: String,
    val category: String,
    val title: String,
    val subtitle: String,
    @SerialName("priceText")
    val priceTemplate: String,
    @SerialName("cataloguePrice")
    val priceInCents: Int,
    @SerialName("details")
    val details: DetailsResponse? = null,
    @SerialName("buyOnWebUrl")
    val orderOnWebUrl: String? = null,
    @SerialName("configureScreen")
    val configurePropositionMetaData: ConfigurePropositionMetaDataResponse? = null,
)
