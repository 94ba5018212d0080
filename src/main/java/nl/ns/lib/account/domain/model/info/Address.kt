/*
 * Postal address with a one-line display form.
 */
package nl.ns.lib.account.domain.model.info

data class Address(
    val countryCode: String,
    val city: String,
    val postalCode: String,
    val street: String,
    val houseNumber: Int,
    val houseNumberAddition: String? = null
) {
    /**
     * House number and addition join without a gap; e.g. "Main St", 12, "a", "1234 AB", "Utrecht"
     * gives "Main St 12a, 1234 AB Utrecht".
     */
    fun displayAddress() = listOfNotBlank(
        listOfNotBlank(street, listOfNotBlank(houseNumber.toString(), houseNumberAddition).trimmed().joinToString(separator = "")).trimmed().joinToString(separator = " "),
        listOfNotBlank(postalCode, city).trimmed().joinToString(separator = " ")
    ).trimmed().joinToString(separator = ", ")
}
