/*
 * Converts a network ProfileResponse into the domain Profile and wraps the outcome in a Result.
 * map builds the feature list itself and hands each customer info entry to the injected
 * CustomerInfoResponseMapper. Each feature response is sent, by its runtime subtype, to its own
 * mapper, which uses small helpers for feature type, account type, cards, support tools and
 * service types. Any Exception raised along this chain is caught once in map, so one bad element
 * fails the whole profile instead of being skipped. Null or unrecognised features become
 * UnsupportedCustomerFeature, and OV-passes without tokens are dropped.
 */
package nl.ns.lib.account.data.mapper

import androidx.annotation.VisibleForTesting
import nl.ns.framework.logging.LogNes
import nl.ns.framework.result.Result
import nl.ns.framework.result.UnknownError
import nl.ns.framework.account.network.response.feature.AccountTypeResponse
import nl.ns.framework.account.network.response.feature.AvailableProductResponse
import nl.ns.framework.account.network.response.feature.BusinessCardResponse
import nl.ns.lib.account.data.network.response.feature.ConsumerCardResponse
import nl.ns.lib.account.data.network.response.feature.ConsumerCardResponse.ConsumerChipCardResponse
import nl.ns.lib.account.data.network.response.feature.ConsumerCardResponse.ConsumerEMVResponse
import nl.ns.lib.account.data.network.response.feature.ConsumerCardResponse.ConsumerOVPasResponse
import nl.ns.lib.account.data.network.response.feature.CustomerFeatureResponse
import nl.ns.lib.account.data.network.response.feature.CustomerFeatureResponse.ConsumerTravelHistoryFeatureResponse
import nl.ns.lib.account.data.network.response.feature.CustomerFeatureResponse.CustomerFeatureTypeResponse
import nl.ns.lib.account.data.network.response.feature.CustomerFeatureResponse.NSBusinessFeatureResponse
import nl.ns.lib.account.data.network.response.feature.CustomerFeatureResponse.NSFlexFeatureResponse
import nl.ns.lib.account.data.network.response.feature.CustomerFeatureResponse.TravelAssistanceFeatureResponse
import nl.ns.lib.account.data.network.response.feature.ServiceTypeResponse
import nl.ns.lib.account.data.network.response.feature.SupportToolResponse
import nl.ns.lib.account.data.network.response.profile.ProfileResponse
import nl.ns.lib.account.domain.model.Profile
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.model.feature.AvailableProduct
import nl.ns.lib.account.domain.model.feature.BusinessCard
import nl.ns.lib.account.domain.model.feature.ConsumerCard
import nl.ns.lib.account.domain.model.feature.ConsumerCard.ConsumerEMVCard
import nl.ns.lib.account.domain.model.feature.ConsumerCard.ConsumerOVChipCard
import nl.ns.lib.account.domain.model.feature.ConsumerCard.ConsumerOVPas
import nl.ns.lib.account.domain.model.feature.ConsumerCard.OVPasToken
import nl.ns.lib.account.domain.model.feature.ConsumerTravelHistoryFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeature
import nl.ns.lib.account.domain.model.feature.CustomerFeatures
import nl.ns.lib.account.domain.model.feature.NSBusinessFeature
import nl.ns.lib.account.domain.model.feature.NSFlexFeature
import nl.ns.lib.account.domain.model.feature.ServiceType
import nl.ns.lib.account.domain.model.feature.TravelAssistanceFeature
import nl.ns.lib.account.domain.model.feature.UnsupportedCustomerFeature
import nl.ns.framework.account.model.feature.TravelAssistanceSupportTool

/**
 * Holds no state other than the customer info mapper, so one instance can map any number of
 * responses.
 */
class ProfileResponseMapper(private val customerInfoMapper: CustomerInfoResponseMapper) {

    /**
     * The try covers both the feature and the customer info mapping, so a failure in either yields
     * Result.Error and no partial Profile is ever returned.
     */
    fun map(data: ProfileResponse): Result<Profile> = try {
        Result.Success(
            Profile(
                mapFeatures(data.customerFeatures),
                data.profile.map { customerInfoMapper.map(it) }
            )
        )
    } catch (e: Exception) {
        // The exception is logged here because the caller only receives UnknownError and never
        // sees the cause.
        LogNes.e(e)
        Result.Error(UnknownError)
    }

    /**
     * Order and size are kept: a null entry becomes UnsupportedCustomerFeature rather than being
     * removed, so [null, NSFlex] maps to [Unsupported, NSFlex].
     */
    private fun mapFeatures(features: List<CustomerFeatureResponse?>): CustomerFeatures =
        CustomerFeatures(
            customerFeatures = features.map { mapCustomerFeature(it) }
        )

    /**
     * A null feature fails every is-check and lands in else, as does any subtype without its own
     * branch.
     */
    private fun mapCustomerFeature(feature: CustomerFeatureResponse?): CustomerFeature =
        when (feature) {
            is ConsumerTravelHistoryFeatureResponse -> mapConsumerTravelHistoryFeature(feature)
            is NSBusinessFeatureResponse -> mapNSBusinessFeature(feature)
            is NSFlexFeatureResponse -> mapNSFlexFeature(feature)
            is TravelAssistanceFeatureResponse -> mapTravelAssistanceFeature(feature)

            else -> UnsupportedCustomerFeature()
        }

    /**
     * activeCard goes through mapConsumerCard on its own, so an active OV-pas with no tokens
     * becomes null even though the response had a card.
     */
    private fun mapConsumerTravelHistoryFeature(response: ConsumerTravelHistoryFeatureResponse): ConsumerTravelHistoryFeature =
        ConsumerTravelHistoryFeature(
            type = mapFeatureType(response.type),
            accountType = mapAccountType(response.accountType),
            cards = mapCards(response.cards),
            activeCard = response.activeCard?.let { mapConsumerCard(it) }
        )

    /**
     * Every business card is mapped and none is filtered out, unlike the consumer card paths.
     */
    private fun mapNSBusinessFeature(response: NSBusinessFeatureResponse): NSBusinessFeature =
        NSBusinessFeature(
            type = mapFeatureType(response.type),
            accountType = mapAccountType(response.accountType),
            cards = mapBusinessCards(response.cards)
        )

    /**
     * Only OV-chipcards survive for NS Flex: [chip, EMV, OV-pas] maps to all three, then the
     * filter leaves [chip].
     */
    private fun mapNSFlexFeature(response: NSFlexFeatureResponse): NSFlexFeature =
        NSFlexFeature(
            type = mapFeatureType(response.type),
            accountType = mapAccountType(response.accountType),
            cards = mapCards(response.cards).filterIsInstance<ConsumerOVChipCard>()
        )

    /**
     * Support tools and service types are mapped one to one, keeping their order.
     */
    private fun mapTravelAssistanceFeature(response: TravelAssistanceFeatureResponse): TravelAssistanceFeature =
        TravelAssistanceFeature(
            type = mapFeatureType(response.type),
            accountType = mapAccountType(response.accountType),
            supportTools = mapSupportTools(response.supportTools),
            serviceTypes = mapServiceTypes(response.serviceTypes),
        )

    /**
     * Internal only so tests can reach it. mapNotNull drops tokenless OV-passes, so the result can
     * be shorter than the input: [chip, OV-pas with no tokens] gives [chip].
     */
    @VisibleForTesting
    internal fun mapCards(cards: List<ConsumerCardResponse>): List<ConsumerCard> =
        cards
            .mapNotNull { mapConsumerCard(it) }

    /**
     * Maps one to one with no filtering, so the output list always has the same size as the input.
     */
    private fun mapBusinessCards(cards: List<BusinessCardResponse>): List<BusinessCard> =
        cards
            .map { mapBusinessCard(it) }

    /**
     * This when has no else branch, so it must cover every response type. A new response value
     * will not compile until it gets a branch here.
     */
    private fun mapFeatureType(type: CustomerFeatureTypeResponse): CustomerFeature.CustomerFeatureType = when (type) {
        CustomerFeatureTypeResponse.UNSUPPORTED -> CustomerFeature.CustomerFeatureType.UNSUPPORTED
        CustomerFeatureTypeResponse.TRAVELASSISTANCE -> CustomerFeature.CustomerFeatureType.TRAVELASSISTANCE
        CustomerFeatureTypeResponse.CONSUMER_TRAVELHISTORY -> CustomerFeature.CustomerFeatureType.CONSUMER_TRAVELHISTORY
        CustomerFeatureTypeResponse.NSBUSINESS -> CustomerFeature.CustomerFeatureType.NSBUSINESS
        CustomerFeatureTypeResponse.NSFLEX -> CustomerFeature.CustomerFeatureType.NSFLEX
    }

    /**
     * Only BUSINESS maps to a business account. A null or any other value falls back to CONSUMER.
     */
    private fun mapAccountType(accountType: AccountTypeResponse?): AccountType =
        when (accountType) {
            AccountTypeResponse.BUSINESS -> AccountType.BUSINESS
            else -> AccountType.CONSUMER
        }

    /**
     * The return type is nullable only because of the OV-pas branch. The other two card kinds
     * always produce a card.
     */
    private fun mapConsumerCard(response: ConsumerCardResponse): ConsumerCard? {
        // This when is exhaustive over the card response subtypes, so it needs no else branch.
        return when (response) {
            is ConsumerChipCardResponse -> ConsumerOVChipCard(
                engravedId = response.engravedId,
                expired = response.expired,
                expirationDate = response.expirationDate,
                encryptedChipId = response.encryptedChipId,
                couplingId = response.couplingId,
                alias = response.alias,
            )
            is ConsumerEMVResponse -> ConsumerEMVCard(
                xTat = response.xTat,
                couplingId = response.couplingId,
                alias = response.alias,
            )
            // An OV-pas without tokens yields no card
            is ConsumerOVPasResponse -> if (response.tokens.isEmpty()) {
                // Returning null here is what lets mapCards drop the card and what leaves
                // activeCard empty.
                null
            } else ConsumerOVPas(
                couplingId = response.couplingId,
                alias = response.alias,
                tokens = response.tokens.map {
                    // Each token is copied field by field, and the tokens keep their response
                    // order.
                    OVPasToken(
                        mToken = it.mToken,
                        tokenId = it.tokenId,
                        cardNumber = it.cardNumber,
                        expirationDate = it.expirationDate,
                        reason = it.reason,
                        status = it.status,
                        deliveryStatus = it.deliveryStatus
                    )
                }
            )
        }
    }

    /**
     * The response's engravedId becomes the domain serial, and the other fields are copied
     * unchanged.
     */
    private fun mapBusinessCard(response: BusinessCardResponse): BusinessCard =
        BusinessCard(
            serial = response.engravedId,
            expirationDate = response.expirationDate,
            expired = response.expired,
            cardHolderName = response.cardHolderName,
            availableProducts = mapAvailableProducts(response.availableProducts),
            isNsGo = response.isNsGo
        )

    /**
     * Exhaustive with no else branch, so a new product value in the response needs a branch here
     * before the code compiles.
     */
    private fun mapAvailableProduct(response: AvailableProductResponse): AvailableProduct =
        when (response) {
            AvailableProductResponse.TAXI -> AvailableProduct.TAXI
            AvailableProductResponse.CLASS_SWITCH -> AvailableProduct.CLASS_SWITCH
            AvailableProductResponse.GREENWHEELS -> AvailableProduct.GREENWHEELS
            AvailableProductResponse.Q_PARK -> AvailableProduct.Q_PARK
        }

    /**
     * Maps one to one and keeps the response order.
     */
    private fun mapServiceTypes(serviceTypes: List<ServiceTypeResponse>): List<ServiceType> =
        serviceTypes.map { mapServiceType(it) }

    /**
     * A plain copy of the fields: id, name and the selected flag pass through unchanged.
     */
    private fun mapServiceType(response: ServiceTypeResponse): ServiceType =
        ServiceType(
            id = response.id,
            name = response.name,
            selected = response.selected
        )

    /**
     * Maps one to one and keeps the response order.
     */
    private fun mapSupportTools(supportTools: List<SupportToolResponse>): List<TravelAssistanceSupportTool> =
        supportTools.map { mapSupportTool(it) }

    /**
     * Copies code as well as the fields shared with ServiceType.
     */
    private fun mapSupportTool(response: SupportToolResponse): TravelAssistanceSupportTool =
        TravelAssistanceSupportTool(
            id = response.id,
            name = response.name,
            selected = response.selected,
            code = response.code
        )

    /**
     * Each product goes through the exhaustive mapAvailableProduct, so none is dropped and the
     * order is kept.
     */
    private fun mapAvailableProducts(availableProducts: List<AvailableProductResponse>): List<AvailableProduct> =
        availableProducts.map { mapAvailableProduct(it) }

}
