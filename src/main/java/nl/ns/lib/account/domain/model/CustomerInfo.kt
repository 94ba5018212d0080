/*
 * Models a customer record read by Gson, which accepts each field under its primary name or its
 * single-letter alternate key. The derived properties format the stored address and name parts for
 * display and pick numbers and permissions out of the lists, recomputed on every read.
 */
package nl.ns.lib.account.domain.model

import com.google.gson.annotations.SerializedName
import nl.ns.framework.account.model.AccountPermission
import nl.ns.framework.account.model.CustomerType
import nl.ns.framework.account.model.Gender
import nl.ns.framework.account.model.PhoneType

data class CustomerInfo(
    @SerializedName(value = "type", alternate = ["a"]) val type: CustomerType,
    @SerializedName(value = "nsr", alternate = ["b"]) val nsr: Int? = null,
    @SerializedName(value = "gender", alternate = ["c"]) val gender: Gender? = null,
    @SerializedName(value = "firstName", alternate = ["d"]) val firstName: String? = null,
    @SerializedName(value = "tussenvoegsel", alternate = ["e"]) val prefix: String? = null,
    @SerializedName(value = "initials", alternate = ["f"]) val initials: String? = null,
    @SerializedName(value = "lastName", alternate = ["g"]) val lastName: String? = null,
    @SerializedName(value = "name", alternate = ["h"]) val name: String? = null,
    @SerializedName(value = "birthday", alternate = ["i"]) val birthday: String? = null,
    @SerializedName(value = "street", alternate = ["j"]) val street: String? = null,
    @SerializedName(value = "housenumber", alternate = ["k"]) val housenumber: String? = null,
    @SerializedName(
        value = "housenumberAddition",
        alternate = ["l"],
    ) val housenumberAddition: String? = null,
    @SerializedName(value = "postalCode", alternate = ["m"]) val postalCode: String? = null,
    @SerializedName(value = "city", alternate = ["n"]) val city: String? = null,
    @SerializedName(value = "emailaddress", alternate = ["o"]) val emailaddress: String? = null,
    @SerializedName(
        value = "phoneNumbers",
        alternate = ["p"],
    ) val phoneNumbers: List<CustomerInfoPhoneNumber> = listOf(),
    @SerializedName(
        value = "contactPersonName",
        alternate = ["q"],
    ) val contactPersonName: String? = null,
    @SerializedName(
        value = "contactPersonPhoneNumber",
        alternate = ["r"],
    ) val contactPersonPhoneNumber: String? = null,
    @SerializedName(
        value = "registrationPermission",
        alternate = ["s"],
    ) val isRegisterJourneyTermsAndConditionsAccepted: Boolean = false,
    @SerializedName("accountPermissions") val accountPermissions: List<AccountPermission>? = null,
) {

    // Appends each present part with its separator, then strips one trailing comma-space; e.g.
    // street Main, number 12, no addition, postal 1234AB, city Town builds "Main 12, 1234AB, Town,
    // " and returns "Main 12, 1234AB, Town".
    val displayAddress: String
        get() {
            val fullAddress = StringBuilder()
            street?.let { fullAddress.append("$it ") }
            housenumber?.let { fullAddress.append(it) }
            // Without an addition the comma separator is still appended, so an all-null address
            // builds ", " and ends as an empty string.
            housenumberAddition?.let { fullAddress.append(" $it, ") } ?: fullAddress.append(", ")
            postalCode?.let { fullAddress.append("$it, ") }
            city?.let { fullAddress.append("$it, ") }
            // Only the last two characters go, so one trailing separator is dropped.
            if (fullAddress.endsWith(", ")) {
                fullAddress.setLength(fullAddress.length - 2)
            }
            return fullAddress.toString()
        }

    // Each part is trimmed and null or blank parts are dropped, so " Ann ", a blank prefix and
    // "Berg" give "Ann Berg".
    val displayName: String
        get() = listOf(firstName, prefix, lastName)
            .mapNotNull { it?.trim() }
            .filter { it.isNotBlank() }
            .joinToString(" ")
            .trim()

    // Takes the first MOBILE entry, ignoring later ones; null when none matches.
    val mobileNumber: String?
        get() = phoneNumbers.firstOrNull { it.type == PhoneType.MOBILE }?.number

    // Same lookup, for the first PRIVATE entry.
    val phoneNumber: String?
        get() = phoneNumbers.firstOrNull { it.type == PhoneType.PRIVATE }?.number

    // A null permission list yields false, as the comparison with true fails.
    val isLongTermClassChangeAllowed: Boolean
        get() = accountPermissions?.contains(AccountPermission.ALLOW_LONG_TERM_CLASS_CHANGE) == true
}
