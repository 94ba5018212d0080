/*
 * Turns a network ProfileResponse into the domain Profile, wrapped in a Result. The public map
 * entry point sends each customer feature to a mapper chosen by its response subtype, and hands
 * each profile entry to the injected CustomerInfoResponseMapper. The feature mappers share helpers
 * for account type, feature type, cards, OV-pas tokens, products, support tools and service types.
 * OV-pas cards that have no tokens are dropped along the way. Any exception thrown while mapping
 * is logged and turned into an error result instead of being thrown on.
 */
package nl.ns.framework.account.mapper

import nl.ns.framework.account.model.Profile
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.model.feature.AvailableProduct
import nl.ns.framework.account.model.feature.BusinessCard
import nl.ns.framework.account.model.feature.ConsumerCard
import nl.ns.framework.account.model.feature.ConsumerTravelHistoryFeature
import nl.ns.framework.account.model.feature.CustomerFeature.CustomerFeatureType
import nl.ns.framework.account.model.feature.CustomerFeatures
import nl.ns.framework.account.model.feature.NSBusinessFeature
import nl.ns.framework.account.model.feature.NSFlexFeature
import nl.ns.framework.account.model.feature.OVPasToken
import nl.ns.framework.account.model.feature.ServiceType
import nl.ns.framework.account.model.feature.TokenStatusDescription
import nl.ns.framework.account.model.feature.TravelAssistanceFeature
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool
import nl.ns.framework.account.model.feature.UnsupportedCustomerFeature
import nl.ns.framework.account.network.response.feature.AccountTypeResponse
import nl.ns.framework.account.network.response.feature.AvailableProductResponse
import nl.ns.framework.account.network.response.feature.BusinessCardResponse
import nl.ns.framework.account.network.response.feature.ConsumerCardResponse
import nl.ns.framework.account.network.response.feature.CustomerFeatureResponse
import nl.ns.framework.account.network.response.feature.CustomerFeatureResponse.CustomerFeatureTypeResponse
import nl.ns.framework.account.network.response.feature.ServiceTypeResponse
import nl.ns.framework.account.network.response.feature.SupportToolResponse
import nl.ns.framework.account.network.response.feature.TokenStatusDescriptionResponse
import nl.ns.framework.account.network.response.profile.ProfileResponse
import nl.ns.framework.logging.LogNes
import nl.ns.framework.result.Result
import nl.ns.framework.result.UnknownError

class ProfileResponseMapper(private val customerInfoResponseMapper: CustomerInfoResponseMapper) {

    /**
     * A null value and every value other than BUSINESS map to CONSUMER, so a response without an
     * account type is treated as a consumer account.
     */
    private fun mapAccountType(accountType: AccountTypeResponse?): AccountType {
        return when (accountType) {
            AccountTypeResponse.BUSINESS -> AccountType.BUSINESS
            else -> AccountType.CONSUMER
        }
    }

    /**
     * This when has no else branch, so it must cover every AvailableProductResponse value. A new
     * response value will not compile until it gets a mapping here.
     */
    private fun mapAvailableProduct(response: AvailableProductResponse) = when (response) {
        AvailableProductResponse.TAXI -> AvailableProduct.TAXI
        AvailableProductResponse.CLASS_SWITCH -> AvailableProduct.CLASS_SWITCH
        AvailableProductResponse.GREENWHEELS -> AvailableProduct.GREENWHEELS
        AvailableProductResponse.Q_PARK -> AvailableProduct.Q_PARK
    }

    private fun mapAvailableProducts(availableProducts: List<AvailableProductResponse>): List<AvailableProduct> {
        return availableProducts.map { mapAvailableProduct(it) }
    }

    private fun mapBusinessCard(card: BusinessCardResponse): BusinessCard? {
        return when (card) {
            is BusinessCardResponse.BusinessChipCardResponse -> {
                // The arguments are positional, so their order must match the BusinessOVChipCard
                // constructor. Note that expirationDate comes before expired here, while the
                // consumer chip card takes them the other way round.
                BusinessCard.BusinessOVChipCard(card.engravedId, card.expirationDate, card.expired, card.cardHolderName, mapAvailableProducts(card.availableProducts), card.isNsGo)
            }
            is BusinessCardResponse.BusinessOVPasResponse -> {
                // An OV-pas without tokens is left out
                if (card.tokens.isEmpty()) {
                    null
                } else {
                    // Each token is copied field by field. Only statusDescription goes through a
                    // helper, which keeps a null description as null.
                    BusinessCard.BusinessOVPas(
                        card.couplingId,
                        card.alias,
                        card.tokens.map {
                            OVPasToken(
                                it.mToken,
                                it.tokenId,
                                it.cardNumber,
                                it.expirationDate,
                                it.status,
                                mapTokenStatusDescription(it.statusDescription),
                                it.deliveryStatus,
                                it.reason
                            )
                        },
                        availableProducts = mapAvailableProducts(card.availableProducts)
                    )
                }
            }
        }
    }

    /**
     * Cards that mapBusinessCard turns into null are removed. For example, a chip card, an OV-pas
     * with zero tokens and an OV-pas with two tokens give a list of two cards.
     */
    private fun mapBusinessCards(cards: List<BusinessCardResponse>): List<BusinessCard> {
        return cards.mapNotNull { mapBusinessCard(it) }
    }

    /**
     * Any response subtype without a branch here becomes an UnsupportedCustomerFeature instead of
     * failing. Such features still take their place in the CustomerFeatures list. The return type
     * is inferred as the common supertype of the branches.
     */
    private fun mapCustomerFeature(feature: CustomerFeatureResponse) = when (feature) {
        is CustomerFeatureResponse.ConsumerTravelHistoryFeatureResponse -> mapConsumerTravelHistoryFeature(
            feature
        )
        is CustomerFeatureResponse.NSBusinessFeatureResponse -> mapNsBusinessFeature(
            feature
        )
        is CustomerFeatureResponse.NSFlexFeatureResponse -> mapNsFlexFeature(
            feature
        )
        is CustomerFeatureResponse.TravelAssistanceFeatureResponse -> mapTravelAssistanceFeature(
            feature
        )
        else -> UnsupportedCustomerFeature()
    }

    /**
     * Like the product mapping, this when has no else branch and must cover every response type.
     */
    private fun mapFeatureType(type: CustomerFeatureTypeResponse) = when (type) {
        CustomerFeatureTypeResponse.UNSUPPORTED -> CustomerFeatureType.UNSUPPORTED
        CustomerFeatureTypeResponse.TRAVELASSISTANCE -> CustomerFeatureType.TRAVELASSISTANCE
        CustomerFeatureTypeResponse.CONSUMER_TRAVELHISTORY -> CustomerFeatureType.CONSUMER_TRAVELHISTORY
        CustomerFeatureTypeResponse.NSBUSINESS -> CustomerFeatureType.NSBUSINESS
        CustomerFeatureTypeResponse.NSFLEX -> CustomerFeatureType.NSFLEX
    }

    /**
     * Returns null only for an OV-pas without tokens. An EMV card carries just xTat, couplingId
     * and alias, with no expiry data.
     */
    private fun mapConsumerCard(card: ConsumerCardResponse): ConsumerCard? {
        return when (card) {
            is ConsumerCardResponse.ConsumerChipCardResponse -> {
                ConsumerCard.ConsumerOVChipCard(
                    card.engravedId,
                    card.expired,
                    card.expirationDate,
                    card.couplingId,
                    card.alias
                )
            }
            is ConsumerCardResponse.ConsumerEMVResponse -> {
                ConsumerCard.ConsumerEMVCard(
                    card.xTat,
                    card.couplingId,
                    card.alias
                )
            }
            is ConsumerCardResponse.ConsumerOVPasResponse -> {
                // An OV-pas without tokens is left out
                if (card.tokens.isEmpty()) {
                    null
                } else {
                    ConsumerCard.ConsumerOVPas(
                        card.couplingId,
                        card.alias,
                        card.tokens.map {
                            OVPasToken(
                                it.mToken,
                                it.tokenId,
                                it.cardNumber,
                                it.expirationDate,
                                it.status,
                                mapTokenStatusDescription(it.statusDescription),
                                it.deliveryStatus,
                                it.reason
                            )
                        }
                    )
                }
            }
        }
    }

    /**
     * Internal, so code in the same module can call it directly. As with business cards, null
     * results are filtered out and the order of the remaining cards is kept.
     */
    internal fun mapCards(cards: List<ConsumerCardResponse>): List<ConsumerCard> {
        return cards.mapNotNull { mapConsumerCard(it) }
    }

    /**
     * The active card is mapped on its own through mapConsumerCard. It is null when the response
     * has none, and also when the active card is an OV-pas without tokens.
     */
    private fun mapConsumerTravelHistoryFeature(response: CustomerFeatureResponse.ConsumerTravelHistoryFeatureResponse): ConsumerTravelHistoryFeature {
        return ConsumerTravelHistoryFeature(
            mapFeatureType(response.type),
            mapAccountType(response.accountType),
            mapCards(response.cards),
            response.activeCard?.let { mapConsumerCard(it) }
        )
    }

    private fun mapNsBusinessFeature(response: CustomerFeatureResponse.NSBusinessFeatureResponse): NSBusinessFeature {
        return NSBusinessFeature(
            mapFeatureType(response.type),
            mapAccountType(response.accountType),
            mapBusinessCards(response.cards)
        )
    }

    /**
     * After mapping, only OV-chipcards are kept; EMV and OV-pas cards are dropped. For example, a
     * chip card, an EMV card and an OV-pas with one token give a list holding just the chip card.
     */
    private fun mapNsFlexFeature(response: CustomerFeatureResponse.NSFlexFeatureResponse): NSFlexFeature {
        return NSFlexFeature(
            mapFeatureType(response.type),
            mapAccountType(response.accountType),
            mapCards(response.cards).filterIsInstance<ConsumerCard.ConsumerOVChipCard>()
        )
    }

    private fun mapServiceType(response: ServiceTypeResponse): ServiceType {
        return ServiceType(response.id, response.name, response.selected)
    }

    private fun mapServiceTypes(serviceTypes: List<ServiceTypeResponse>): List<ServiceType> {
        return serviceTypes.map { mapServiceType(it) }
    }

    private fun mapSupportTool(response: SupportToolResponse): TravelAssistanceSupportTool {
        return TravelAssistanceSupportTool(response.id, response.name, response.selected, response.code)
    }

    private fun mapSupportTools(supportTools: List<SupportToolResponse>): List<TravelAssistanceSupportTool> {
        return supportTools.map { mapSupportTool(it) }
    }

    /**
     * Support tools and service types are copied one to one, keeping their order and selected
     * flags.
     */
    private fun mapTravelAssistanceFeature(response: CustomerFeatureResponse.TravelAssistanceFeatureResponse): TravelAssistanceFeature {
        return TravelAssistanceFeature(
            mapFeatureType(response.type),
            mapAccountType(response.accountType),
            mapSupportTools(response.supportTools),
            mapServiceTypes(response.serviceTypes)
        )
    }

    /**
     * A null description passes through as null. Otherwise all five fields are copied unchanged.
     */
    private fun mapTokenStatusDescription(response: TokenStatusDescriptionResponse?): TokenStatusDescription? {
        return if (response != null) {
            TokenStatusDescription(
                response.description,
                response.title,
                response.message,
                response.buttonTitle,
                response.buttonDestination
            )
        } else {
            null
        }
    }

    /**
     * All mapping runs inside one try. A failure in any single feature or profile entry discards
     * the whole result, so no partial Profile is ever returned.
     */
    fun map(data: ProfileResponse): Result<Profile> {
        return try {
            Result.Success(
                Profile(
                    CustomerFeatures(
                        data.customerFeatures.map { mapCustomerFeature(it) }
                    ),
                    data.profile.map { customerInfoResponseMapper.map(it) }
                )
            )
        } catch (ex: Exception) {
            // The exception is only logged. The caller gets a generic UnknownError without the
            // cause. Only Exception is caught, so Errors such as out-of-memory still propagate.
            LogNes.e(ex)
            Result.Error(UnknownError)
        }
    }
}
