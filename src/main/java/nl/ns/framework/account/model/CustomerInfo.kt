/*
 * Customer profile record read through Gson, with two derived strings for display. Each
 * constructor field takes its value from a named JSON key. displayAddress formats the address
 * parts through the listOfNotBlank and trimmed helpers. displayName builds the name from the name
 * fields alone. Neither string is stored, so both reflect the current field values.
 */
package nl.ns.framework.account.model

import com.google.gson.annotations.SerializedName
import nl.ns.framework.account.model.info.listOfNotBlank
import nl.ns.framework.account.model.info.trimmed

/**
 * Each field accepts either its full key or the single-letter alternate key. Some keys differ from
 * the property: "tussenvoegsel" fills prefix and "registrationPermission" fills
 * isRegisterJourneyTermsAndConditionsAccepted. accountPermissions has no alternate key, and type
 * is the only property with neither null nor a default.
 */
data class CustomerInfo(
    @SerializedName(alternate = ["a"], value = "type")
    val type: CustomerType,
    @SerializedName(alternate = ["b"], value = "nsr")
    val nsr: Int? = null,
    @SerializedName(alternate = ["c"], value = "gender")
    val gender: Gender? = null,
    @SerializedName(alternate = ["d"], value = "firstName")
    val firstName: String? = null,
    @SerializedName(alternate = ["e"], value = "tussenvoegsel")
    val prefix: String? = null,
    @SerializedName(alternate = ["f"], value = "initials")
    val initials: String? = null,
    @SerializedName(alternate = ["g"], value = "lastName")
    val lastName: String? = null,
    @SerializedName(alternate = ["h"], value = "name")
    val name: String? = null,
    @SerializedName(alternate = ["i"], value = "birthday")
    val birthday: String? = null,
    @SerializedName(alternate = ["j"], value = "street")
    val street: String? = null,
    @SerializedName(alternate = ["k"], value = "housenumber")
    val housenumber: String? = null,
    @SerializedName(alternate = ["l"], value = "housenumberAddition")
    val housenumberAddition: String? = null,
    @SerializedName(alternate = ["m"], value = "postalCode")
    val postalCode: String? = null,
    @SerializedName(alternate = ["n"], value = "city")
    val city: String? = null,
    @SerializedName(alternate = ["o"], value = "emailaddress")
    val emailaddress: String? = null,
    @SerializedName(alternate = ["p"], value = "phoneNumbers")
    val phoneNumbers: List<CustomerInfoPhoneNumber> = emptyList(),
    @SerializedName(alternate = ["q"], value = "contactPersonName")
    val contactPersonName: String? = null,
    @SerializedName(alternate = ["r"], value = "contactPersonPhoneNumber")
    val contactPersonPhoneNumber: String? = null,
    @SerializedName(alternate = ["s"], value = "registrationPermission")
    val isRegisterJourneyTermsAndConditionsAccepted: Boolean = false,
    @SerializedName(value = "accountPermissions")
    val accountPermissions: List<AccountPermission>? = null,
) {
    // Builds the address in two groups joined by ", ". The first is the street, then a space, then
    // the house number and addition joined by "-". The second is the postal code and city joined
    // by a space. With every part filled in, "Main", "12", "A", "1234 AB", "Utrecht" gives "Main
    // 12-A, 1234 AB Utrecht".
    fun displayAddress(): String = listOfNotBlank(
        listOfNotBlank(
            street,
            listOfNotBlank(housenumber, housenumberAddition).trimmed()
                .joinToString("-"),
        ).trimmed().joinToString(" "),
        listOfNotBlank(
            postalCode,
            city,
        ).trimmed().joinToString(" "),
    ).trimmed().joinToString(", ")

    // Only firstName, prefix and lastName are used; initials and name are ignored. Nulls are
    // dropped, each part is trimmed, and blank parts are removed before joining with single
    // spaces. So " Jan ", "", "Vries" gives "Jan Vries", and all-null input gives "".
    val displayName: String
        get() = listOfNotNull(firstName, prefix, lastName)
            .map { it.trim() }
            .filter { it.isNotBlank() }
            .joinToString(" ")
            .trim()
}
