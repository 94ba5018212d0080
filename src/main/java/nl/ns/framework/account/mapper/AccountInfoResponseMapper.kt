/*
 * Converts account info between network response objects and domain models in both directions,
 * field by field, with nested address, phone numbers and sex handled by their own map extensions,
 * and turns an update error response into a use-case error. The two directions are not exact
 * inverses: a blank insertion becomes null going in but is passed through unchanged going out.
 */
package nl.ns.framework.account.mapper

import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.account.model.info.Address
import nl.ns.framework.account.model.info.PhoneNumbers
import nl.ns.framework.account.model.info.Sex
import nl.ns.framework.account.network.response.accountinfo.AccountInfoResponse
import nl.ns.framework.account.network.response.accountinfo.AddressResponse
import nl.ns.framework.account.network.response.accountinfo.PhoneNumbersResponse
import nl.ns.framework.account.network.response.accountinfo.SexResponse
import nl.ns.framework.account.network.response.accountinfo.UpdateAccountInfoErrorResponse
import nl.ns.framework.account.usecase.AccountInfoErrorRef
import nl.ns.framework.account.usecase.UpdateAccountInfoError

internal fun AccountInfoResponse.map(): AccountInfo {

    // Sex is always mapped, while address and phone numbers stay null when the response omits
    // them.
    val sexModel = sex.map()
    val addressModel = address?.map()
    val phoneNumberModels = phoneNumbers?.map()

    return AccountInfo(
        nsr = nsr,
        initials = initials,
        firstName = firstName,
        insertion = insertion?.takeUnless { it.isBlank() },
        lastName = lastName,
        emailAddress = emailAddress,
        sex = sexModel,
        birthDate = birthDate,
        address = addressModel,
        phoneNumbers = phoneNumberModels
    )
}

internal fun AccountInfo.map(): AccountInfoResponse = AccountInfoResponse(
    nsr = nsr,
    initials = initials,
    firstName = firstName,
    insertion = insertion,
    lastName = lastName,
    emailAddress = emailAddress,
    sex = sex.map(),
    birthDate = birthDate,
    address = address?.map(),
    phoneNumbers = phoneNumbers?.map()
)

/**
 * Arguments are positional, so their order must match the Address constructor's parameter order.
 */
internal fun AddressResponse.map() =
    Address(countryCode, city, postalCode, street, houseNumber, houseNumberAddition)

internal fun Address.map(): AddressResponse = AddressResponse(
    countryCode = countryCode,
    city = city,
    postalCode = postalCode,
    street = street,
    houseNumber = houseNumber,
    houseNumberAddition = houseNumberAddition
)

internal fun PhoneNumbersResponse.map(): PhoneNumbers =
    PhoneNumbers(mobile, private)

internal fun PhoneNumbers.map() = PhoneNumbersResponse(
    mobile = mobile,
    private = private
)

/**
 * The when has no else branch, so a new enum constant on either side breaks compilation until it
 * is mapped here.
 */
internal fun SexResponse.map(): Sex =
    when (this) {
        SexResponse.UNKNOWN -> Sex.UNKNOWN
        SexResponse.MALE -> Sex.MALE
        SexResponse.FEMALE -> Sex.FEMALE
    }

internal fun Sex.map(): SexResponse =
    when (this) {
        Sex.UNKNOWN -> SexResponse.UNKNOWN
        Sex.MALE -> SexResponse.MALE
        Sex.FEMALE -> SexResponse.FEMALE
    }

internal fun UpdateAccountInfoErrorResponse.map(): UpdateAccountInfoError {
    // Each ref is wrapped in its own AccountInfoErrorRef, keeping the order of refs, and an empty
    // list gives empty refs.
    val errorRefs = refs.map { AccountInfoErrorRef(it) }
    return UpdateAccountInfoError(
        errorCode = errorCode,
        errorDescription = errorDescription,
        refs = errorRefs
    )
}
