/*
 * Maps a customer response in two steps: the framework mapper builds its own model first, then
 * each field is copied into this library's CustomerInfo. The framework mapper arrives as a
 * constructor argument with a default, so a test can pass its own.
 */
package nl.ns.lib.account.data.mapper

import nl.ns.framework.account.network.response.customerinfo.CustomerInfoResponse
import nl.ns.lib.account.domain.model.CustomerInfo
import nl.ns.lib.account.domain.model.CustomerInfoPhoneNumber
import nl.ns.framework.account.mapper.CustomerInfoResponseMapper as AccountCustomerInfoResponseMapper

/**
 * Maps a customer API response to the account [CustomerInfo]; the field rules (birthday format,
 * types, permissions) are those of the framework mapper.
 */
class CustomerInfoResponseMapper(
    private val customerInfoResponseMapper: AccountCustomerInfoResponseMapper = AccountCustomerInfoResponseMapper(),
) {

    /**
     * run makes the framework model the receiver, so every bare name below reads its field; a
     * field added to this CustomerInfo has to be copied here as well.
     */
    fun map(data: CustomerInfoResponse): CustomerInfo = customerInfoResponseMapper.map(data).run {
        // Phone numbers are rebuilt one by one as this library's type; an empty list stays empty.
        CustomerInfo(
            type = type,
            nsr = nsr,
            gender = gender,
            firstName = firstName,
            prefix = prefix,
            initials = initials,
            lastName = lastName,
            name = name,
            birthday = birthday,
            street = street,
            housenumber = housenumber,
            housenumberAddition = housenumberAddition,
            postalCode = postalCode,
            city = city,
            emailaddress = emailaddress,
            phoneNumbers = phoneNumbers.map { CustomerInfoPhoneNumber(type = it.type, number = it.number) },
            contactPersonName = contactPersonName,
            contactPersonPhoneNumber = contactPersonPhoneNumber,
            isRegisterJourneyTermsAndConditionsAccepted = isRegisterJourneyTermsAndConditionsAccepted,
            accountPermissions = accountPermissions,
        )
    }
}
