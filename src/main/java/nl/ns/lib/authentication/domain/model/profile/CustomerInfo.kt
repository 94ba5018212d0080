/*
 * Holds one customer's profile data and builds display text from it: a name, a comma-separated
 * address and an image link. Mobile and home numbers are looked up by type in the phone number
 * list.
 */
package nl.ns.lib.authentication.domain.model.profile

/**
 * Complete customer overview.
 */
public data class CustomerInfo(
    val type: CustomerType,
    val nsr: Int? = null,
    val gender: Gender? = null,
    val firstName: String? = null,
    val tussenvoegsel: String? = null,
    val initials: String? = null,
    val lastName: String? = null,
    val name: String? = null,
    val birthday: String? = null,
    val street: String? = null,
    val housenumber: String? = null,
    val housenumberAddition: String? = null,
    val postalCode: String? = null,
    val city: String? = null,
    val emailaddress: String? = null,
    val phoneNumbers: List<CustomerInfoPhoneNumber> = listOf(),
    val phoneNumber1: String? = null,
    val contactPersonName: String? = null,
    val contactPersonPhoneNumber: String? = null,
    val profileImageUri: String
) {
    /**
     * Joins the parts with no separator and appends "&height=", so the stored uri is expected to
     * already carry a query string.
     */
    fun getProfileImageUri(baseUrl: String, height: Int) =
        "$baseUrl$profileImageUri&height=$height"

    fun getDisplayAddress(): String {
        var result = ""
        if (street != null) result += "$street "
        if (housenumber != null) result += "$housenumber"
        // Adds the addition after a space, then always ends the part with ", ". With all fields
        // null this leaves ", ", which the final trim reduces to "".
        result = if (housenumberAddition != null) "$result $housenumberAddition, "
        else "$result, "
        if (postalCode != null) result += "$postalCode, "
        if (city != null) result += "$city, "

        // Removes the last separator: "Main 1 A, 1234AB, X, " becomes "Main 1 A, 1234AB, X".
        if (result.endsWith(", ")) {
            result = result.substring(0, result.length - 2)
        }
        return result
    }

    /**
     * Gives both names joined by a space, else whichever one exists, else "".
     */
    fun getDisplayName(): String {
        return if (this.firstName != null && this.lastName != null) "${this.firstName} ${this.lastName}"
        else this.firstName ?: this.lastName ?: ""
    }

    /**
     * Returns the first matching entry's number, or null when no entry has that type.
     */
    fun getMobileNumber(): String? {
        return phoneNumbers.firstOrNull { it.type == PhoneType.MOBILE }?.number
    }

    fun getPhoneNumber(): String? {
        return phoneNumbers.firstOrNull { it.type == PhoneType.HOME }?.number
    }
}
