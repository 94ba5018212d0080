/*
 * Holds an optional postal address and formats it as one line, skipping any part that is null or
 * blank.
 */
package nl.ns.framework.account.model.info

data class Address(
    val countryCode: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val street: String? = null,
    val houseNumber: Int? = null,
    val houseNumberAddition: String? = null,
) {

    /**
     * Format for display:
     *
     * street houseNumber-houseNumberAddition, postalCode city
     */
    fun displayAddress(): String {
        // Inner groups are joined first, so an empty group drops out; e.g. street null,
        // houseNumber 12, addition "a", postalCode "1234AB", city blank gives "12-a, 1234AB".
        return listOfNotBlank(
            listOfNotBlank(
                street,
                listOfNotBlank(houseNumber?.toString(), houseNumberAddition).trimmed().joinToString("-"), // House Number
            ).trimmed().joinToString(" "),
            listOfNotBlank(postalCode, city).trimmed().joinToString(" "),
        ).trimmed().joinToString(", ")
    }
}
