/*
 * Turns a network ProfileResponse into the domain Profile, one field at a time. The map method is
 * the only entry point. It splits the response into the customer feature list and the list of
 * customer info records, and each goes through a chain of private helpers that call smaller
 * converters for each type. The class keeps no state, so calls do not depend on order and one
 * instance can be reused. Most enum conversions are exhaustive whens, while feature subtypes that
 * are not recognised fall back to UnsupportedCustomerFeature.
 */
package nl.ns.lib.authentication.data.mapper

import nl.ns.framework.account.network.response.feature.AccountTypeResponse
import nl.ns.framework.account.network.response.feature.AvailableProductResponse
import nl.ns.framework.account.network.response.feature.BusinessCardResponse
import nl.ns.lib.authentication.data.network.response.features.ConsumerOVChipCardResponse
import nl.ns.lib.authentication.data.network.response.features.CustomerFeatureResponse
import nl.ns.lib.authentication.data.network.response.features.CustomerFeatureResponse.ConsumerTravelHistoryFeatureResponse
import nl.ns.lib.authentication.data.network.response.features.CustomerFeatureResponse.CustomerFeatureTypeResponse
import nl.ns.lib.authentication.data.network.response.features.CustomerFeatureResponse.NSBusinessFeatureResponse
import nl.ns.lib.authentication.data.network.response.features.CustomerFeatureResponse.NSFlexFeatureResponse
import nl.ns.lib.authentication.data.network.response.features.CustomerFeatureResponse.TravelAssistanceFeatureResponse
import nl.ns.lib.authentication.data.network.response.features.ServiceTypeResponse
import nl.ns.lib.authentication.data.network.response.features.SupportToolResponse
import nl.ns.lib.authentication.data.network.response.profile.CustomerInfoPhoneNumberResponse
import nl.ns.framework.account.network.response.customerinfo.CustomerInfoResponse
import nl.ns.lib.authentication.data.network.response.profile.CustomerTypeResponse
import nl.ns.lib.authentication.data.network.response.profile.GenderResponse
import nl.ns.lib.authentication.data.network.response.profile.PhoneTypeResponse
import nl.ns.lib.authentication.data.network.response.profile.ProfileResponse
import nl.ns.lib.authentication.domain.model.features.AccountType
import nl.ns.lib.authentication.domain.model.features.AvailableProduct
import nl.ns.lib.authentication.domain.model.features.BusinessCard
import nl.ns.lib.authentication.domain.model.features.ConsumerOVChipCard
import nl.ns.lib.authentication.domain.model.features.ConsumerTravelHistoryFeature
import nl.ns.lib.authentication.domain.model.features.CustomerFeature
import nl.ns.lib.authentication.domain.model.features.CustomerFeature.CustomerFeatureType
import nl.ns.lib.authentication.domain.model.features.CustomerFeatures
import nl.ns.lib.authentication.domain.model.features.NSBusinessFeature
import nl.ns.lib.authentication.domain.model.features.NSFlexFeature
import nl.ns.lib.authentication.domain.model.features.ServiceType
import nl.ns.lib.authentication.domain.model.features.SupportTool
import nl.ns.lib.authentication.domain.model.features.TravelAssistanceFeature
import nl.ns.lib.authentication.domain.model.features.UnsupportedCustomerFeature
import nl.ns.lib.authentication.domain.model.profile.CustomerInfo
import nl.ns.lib.authentication.domain.model.profile.CustomerInfoPhoneNumber
import nl.ns.lib.authentication.domain.model.profile.CustomerType
import nl.ns.lib.authentication.domain.model.profile.Gender
import nl.ns.lib.authentication.domain.model.profile.PhoneType
import nl.ns.lib.authentication.domain.model.profile.Profile
import nl.ns.lib.data_common.Mapper

/**
 * Stateless implementation of the shared Mapper contract, from ProfileResponse to Profile.
 */
class ProfileResponseMapper : Mapper<ProfileResponse, Profile> {

    /**
     * Builds both parts of Profile from the two response lists. Neither part reads the other, so
     * the order of the two calls does not affect the result.
     */
    override fun map(data: ProfileResponse): Profile {
        return Profile(
            customerFeatures = buildCustomerFeatures(response = data.customerFeatures),
            profile = mapCustomerInfos(profile = data.profile)
        )
    }

    /**
     * Takes a nullable value and always returns a non-null AccountType. Only BUSINESS maps to
     * BUSINESS; null and every other response value become CONSUMER. For example, a missing
     * accountType becomes CONSUMER.
     */
    private fun mapAccountType(accountType: AccountTypeResponse?): AccountType {
        return when (accountType) {
            AccountTypeResponse.BUSINESS -> AccountType.BUSINESS
            else -> AccountType.CONSUMER
        }
    }

    /**
     * The when has no else branch, so it must cover every AvailableProductResponse value. Adding a
     * response value without a branch here stops the code from compiling instead of silently
     * dropping it.
     */
    private fun mapAvailableProduct(response: AvailableProductResponse): AvailableProduct {
        return when (response) {
            AvailableProductResponse.TAXI -> AvailableProduct.TAXI
            AvailableProductResponse.CLASS_SWITCH -> AvailableProduct.CLASS_SWITCH
            AvailableProductResponse.GREENWHEELS -> AvailableProduct.GREENWHEELS
            AvailableProductResponse.Q_PARK -> AvailableProduct.Q_PARK
        }
    }

    /**
     * Keeps the input order and length; an empty list gives an empty list.
     */
    private fun mapAvailableProducts(availableProducts: List<AvailableProductResponse>): List<AvailableProduct> {
        return availableProducts.map { mapAvailableProduct(it) }
    }

    /**
     * Copies the card fields unchanged and converts only the nested product list.
     */
    private fun mapBusinessCard(response: BusinessCardResponse): BusinessCard {
        return BusinessCard(
            engravedId = response.engravedId,
            expirationDate = response.expirationDate,
            expired = response.expired,
            cardHolderName = response.cardHolderName,
            availableProducts = mapAvailableProducts(response.availableProducts),
        )
    }

    private fun mapBusinessCards(cards: List<BusinessCardResponse>): List<BusinessCard> {
        return cards.map { mapBusinessCard(it) }
    }

    /**
     * Used both for every entry of a card list and for the single active card, so those paths
     * always produce identically shaped cards.
     */
    private fun mapConsumerOVChipCard(response: ConsumerOVChipCardResponse): ConsumerOVChipCard {
        return ConsumerOVChipCard(
            engravedId = response.engravedId,
            expirationDate = response.expirationDate,
            expired = response.expired,
            encryptedChipId = response.encryptedChipId
        )
    }

    private fun mapConsumerOVChipCards(cards: List<ConsumerOVChipCardResponse>): List<ConsumerOVChipCard> {
        return cards.map { mapConsumerOVChipCard(it) }
    }

    /**
     * Dispatches on the runtime subtype of each feature. Output order and size match the input,
     * and no entry is ever dropped.
     */
    private fun mapCustomerFeatureList(features: List<CustomerFeatureResponse>): List<CustomerFeature> {
        return features.map {
            // Any subtype without a branch becomes an UnsupportedCustomerFeature built with no
            // arguments, so none of its data, including its type, is carried over. For example, a
            // list of [NSFlex, unknown] maps to [NSFlexFeature, UnsupportedCustomerFeature].
            when (it) {
                is ConsumerTravelHistoryFeatureResponse -> mapConsumerTravelHistoryFeature(it)
                is NSBusinessFeatureResponse -> mapNSBusinessFeature(it)
                is NSFlexFeatureResponse -> mapNSFlexFeature(it)
                is TravelAssistanceFeatureResponse -> mapTravelAssistanceFeature(it)
                else -> UnsupportedCustomerFeature()
            }
        }
    }

    /**
     * Exhaustive one-to-one mapping, UNSUPPORTED included. A new response value must get a branch
     * before this compiles.
     */
    private fun mapCustomerFeatureType(type: CustomerFeatureTypeResponse): CustomerFeatureType {
        return when (type) {
            CustomerFeatureTypeResponse.UNSUPPORTED -> CustomerFeatureType.UNSUPPORTED
            CustomerFeatureTypeResponse.TRAVELASSISTANCE -> CustomerFeatureType.TRAVELASSISTANCE
            CustomerFeatureTypeResponse.CONSUMER_TRAVELHISTORY -> CustomerFeatureType.CONSUMER_TRAVELHISTORY
            CustomerFeatureTypeResponse.NSBUSINESS -> CustomerFeatureType.NSBUSINESS
            CustomerFeatureTypeResponse.NSFLEX -> CustomerFeatureType.NSFLEX
        }
    }

    /**
     * Wraps the converted list in the CustomerFeatures container that Profile expects.
     */
    private fun buildCustomerFeatures(response: List<CustomerFeatureResponse>): CustomerFeatures {
        return CustomerFeatures(
            customerFeatures = mapCustomerFeatureList(response)
        )
    }

    /**
     * Converts the enum and list fields through their helpers and copies the rest directly. The
     * single phoneNumber is taken from phoneNumber1, separately from the full phoneNumbers list.
     * The profile image is reduced to its uri only.
     */
    private fun mapCustomerInfo(response: CustomerInfoResponse): CustomerInfo {
        return CustomerInfo(
            type = mapCustomerType(response.type),
            nsr = response.nsr,
            gender = mapGender(response.gender),
            firstName = response.firstName,
            tussenvoegsel = response.tussenvoegsel,
            initials = response.initials,
            lastName = response.lastName,
            name = response.name,
            birthday = response.birthday,
            street = response.street,
            housenumber = response.housenumber,
            housenumberAddition = response.housenumberAddition,
            postalCode = response.postalCode,
            city = response.city,
            emailaddress = response.emailaddress,
            phoneNumbers = mapPhoneNumbers(response.phoneNumbers),
            phoneNumber = response.phoneNumber1,
            contactPersonName = response.contactPersonName,
            contactPersonPhoneNumber = response.contactPersonPhoneNumber,
            profileImage = response.profileImage.uri
        )
    }

    /**
     * Exhaustive: every CustomerTypeResponse value needs its own branch, and there is no default.
     */
    private fun mapCustomerType(type: CustomerTypeResponse): CustomerType {
        return when (type) {
            CustomerTypeResponse.BUSINESS -> CustomerType.BUSINESS
            CustomerTypeResponse.MY_NS -> CustomerType.MY_NS
            CustomerTypeResponse.TRAVEL_ASSISTANCE -> CustomerType.TRAVEL_ASSISTANCE
        }
    }

    /**
     * Handles null explicitly, so a missing gender stays null instead of getting a default. The
     * null branch is required for the when to be exhaustive over a nullable enum.
     */
    private fun mapGender(gender: GenderResponse?): Gender? {
        return when (gender) {
            null -> null
            GenderResponse.MALE -> Gender.MALE
            GenderResponse.FEMALE -> Gender.FEMALE
        }
    }

    /**
     * Exhaustive over HOME and MOBILE. The type is non-null here, so every phone number entry must
     * carry one.
     */
    private fun mapPhoneType(type: PhoneTypeResponse): PhoneType {
        return when (type) {
            PhoneTypeResponse.HOME -> PhoneType.HOME
            PhoneTypeResponse.MOBILE -> PhoneType.MOBILE
        }
    }

    /**
     * Builds each entry inline, converting the type and copying the number. Order and duplicates
     * are kept as received.
     */
    private fun mapPhoneNumbers(phoneNumbers: List<CustomerInfoPhoneNumberResponse>): List<CustomerInfoPhoneNumber> {
        return phoneNumbers.map { response ->
            CustomerInfoPhoneNumber(
                type = mapPhoneType(response.type),
                number = response.number
            )
        }
    }

    /**
     * One CustomerInfo per response record, in the same order. An empty profile list yields an
     * empty list.
     */
    private fun mapCustomerInfos(profile: List<CustomerInfoResponse>): List<CustomerInfo> {
        return profile.map { mapCustomerInfo(it) }
    }

    /**
     * activeCard is optional: null stays null; otherwise it is converted on its own into a new
     * ConsumerOVChipCard, independent of the entries in cards.
     */
    private fun mapConsumerTravelHistoryFeature(response: ConsumerTravelHistoryFeatureResponse): ConsumerTravelHistoryFeature {
        return ConsumerTravelHistoryFeature(
            type = mapCustomerFeatureType(response.type),
            accountType = mapAccountType(response.accountType),
            cards = mapConsumerOVChipCards(response.cards),
            activeCard = response.activeCard?.let { mapConsumerOVChipCard(it) }
        )
    }

    /**
     * Shares the type and accountType conversion with the other feature mappers. Only the card
     * list differs, using business cards with their available products.
     */
    private fun mapNSBusinessFeature(response: NSBusinessFeatureResponse): NSBusinessFeature {
        return NSBusinessFeature(
            type = mapCustomerFeatureType(response.type),
            accountType = mapAccountType(response.accountType),
            cards = mapBusinessCards(response.cards)
        )
    }

    /**
     * Same shape as the travel history mapping but without an active card. It reuses the consumer
     * chip card conversion for its cards.
     */
    private fun mapNSFlexFeature(response: NSFlexFeatureResponse): NSFlexFeature {
        return NSFlexFeature(
            type = mapCustomerFeatureType(response.type),
            accountType = mapAccountType(response.accountType),
            cards = mapConsumerOVChipCards(response.cards),
        )
    }

    /**
     * Direct field copy; the selected flag is passed through unchanged.
     */
    private fun mapServiceType(response: ServiceTypeResponse): ServiceType {
        return ServiceType(
            id = response.id,
            name = response.name,
            selected = response.selected
        )
    }

    private fun mapServiceTypes(serviceTypes: List<ServiceTypeResponse>): List<ServiceType> {
        return serviceTypes.map { mapServiceType(it) }
    }

    /**
     * Same field-by-field copy as the service type mapping, but for support tools.
     */
    private fun mapSupportTool(response: SupportToolResponse): SupportTool {
        return SupportTool(
            id = response.id,
            name = response.name,
            selected = response.selected
        )
    }

    private fun mapSupportTools(supportTools: List<SupportToolResponse>): List<SupportTool> {
        return supportTools.map { mapSupportTool(it) }
    }

    /**
     * Converts the two option lists separately. Each keeps its own order and selected flags, so
     * the domain feature mirrors the response choices.
     */
    private fun mapTravelAssistanceFeature(response: TravelAssistanceFeatureResponse): TravelAssistanceFeature {
        return TravelAssistanceFeature(
            type = mapCustomerFeatureType(response.type),
            accountType = mapAccountType(response.accountType),
            supportTools = mapSupportTools(response.supportTools),
            serviceTypes = mapServiceTypes(response.serviceTypes)
        )
    }
}
