/*
 * Turns a customer info network response into the CustomerInfo model through the single public
 * map, which delegates to private helpers for each nested field: enums are translated one to one,
 * the birthday is reformatted and the permission and phone lists are mapped element by element.
 * The mapper keeps no state between calls.
 */
package nl.ns.framework.account.mapper

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import nl.ns.framework.account.model.AccountPermission
import nl.ns.framework.account.model.CustomerInfo
import nl.ns.framework.account.model.CustomerInfoPhoneNumber
import nl.ns.framework.account.model.CustomerType
import nl.ns.framework.account.model.Gender
import nl.ns.framework.account.model.PhoneType
import nl.ns.framework.account.network.response.customerinfo.AccountPermissionResponse
import nl.ns.framework.account.network.response.customerinfo.CustomerInfoPhoneNumberResponse
import nl.ns.framework.account.network.response.customerinfo.CustomerInfoResponse
import nl.ns.framework.account.network.response.customerinfo.CustomerTypeResponse
import nl.ns.framework.account.network.response.customerinfo.GenderResponse
import nl.ns.framework.account.network.response.customerinfo.PhoneTypeResponse

class CustomerInfoResponseMapper {

    /**
     * Parses the ISO date form that LocalDate.parse expects and rewrites it day first, e.g.
     * 1990-03-07 becomes 07-03-1990; a null birthday stays null and a malformed one throws
     * DateTimeParseException.
     */
    private fun formatBirthday(birthday: String?): String? {
        return birthday?.let {
            val birthDate = LocalDate.parse(it)
            val formatter = DateTimeFormatter.ofPattern("dd-MM-yyyy")

            birthDate.format(formatter).toString()
        }
    }

    private fun mapAccountPermission(accountPermission: AccountPermissionResponse): AccountPermission =
        when (accountPermission) {
            AccountPermissionResponse.ALLOW_LONG_TERM_CLASS_CHANGE -> AccountPermission.ALLOW_LONG_TERM_CLASS_CHANGE
        }

    /**
     * A null list stays null rather than becoming empty.
     */
    private fun mapAccountPermissions(accountPermissions: List<AccountPermissionResponse>?) =
        accountPermissions?.map { mapAccountPermission(it) }

    private fun mapCustomerInfo(response: CustomerInfoResponse): CustomerInfo {
        // The response type is force-unwrapped, so a response without a type throws
        // NullPointerException instead of producing a CustomerInfo; the response's
        // registrationPermission fills isRegisterJourneyTermsAndConditionsAccepted.
        return CustomerInfo(
            type = mapCustomerType(response.type!!),
            nsr = response.nsr,
            gender = mapGender(response.gender),
            firstName = response.firstName,
            prefix = response.prefix,
            initials = response.initials,
            lastName = response.lastName,
            name = response.name,
            birthday = formatBirthday(response.birthday),
            street = response.street,
            housenumber = response.housenumber,
            housenumberAddition = response.housenumberAddition,
            postalCode = response.postalCode,
            city = response.city,
            emailaddress = response.emailaddress,
            phoneNumbers = mapPhoneNumbers(response.phoneNumbers),
            contactPersonName = response.contactPersonName,
            contactPersonPhoneNumber = response.contactPersonPhoneNumber,
            isRegisterJourneyTermsAndConditionsAccepted = response.registrationPermission,
            accountPermissions = mapAccountPermissions(response.accountPermissions)
        )
    }

    /**
     * Exhaustive when without else: adding a constant to CustomerTypeResponse fails compilation
     * until it is mapped here.
     */
    private fun mapCustomerType(type: CustomerTypeResponse): CustomerType =
        when (type) {
            CustomerTypeResponse.BUSINESS -> CustomerType.BUSINESS
            CustomerTypeResponse.MY_NS -> CustomerType.MY_NS
            CustomerTypeResponse.TRAVEL_ASSISTANCE -> CustomerType.TRAVEL_ASSISTANCE
        }

    /**
     * A missing gender maps to null; the null branch is needed because the when must cover every
     * value of the nullable type.
     */
    private fun mapGender(gender: GenderResponse?): Gender? =
        when (gender) {
            null -> null
            GenderResponse.MALE -> Gender.MALE
            GenderResponse.FEMALE -> Gender.FEMALE
        }

    private fun mapPhoneType(type: PhoneTypeResponse): PhoneType =
        when (type) {
            PhoneTypeResponse.PRIVATE -> PhoneType.PRIVATE
            PhoneTypeResponse.MOBILE -> PhoneType.MOBILE
        }

    /**
     * Unlike permissions, the phone list is non-null, so an empty list yields an empty list; each
     * entry keeps its number and gets its type translated.
     */
    private fun mapPhoneNumbers(phoneNumbers: List<CustomerInfoPhoneNumberResponse>): List<CustomerInfoPhoneNumber> =
        phoneNumbers.map { CustomerInfoPhoneNumber(type = mapPhoneType(it.type), number = it.number) }

    fun map(data: CustomerInfoResponse): CustomerInfo = mapCustomerInfo(data)
}
