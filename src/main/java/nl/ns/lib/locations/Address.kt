package nl.ns.lib.locations

/***
 * A [Location] based on an Address.
 */
public data class Address(
    /**
     * The city of this address.
     */
    val city: String? = null,

    /**
     * The street of this address.
     */
    val street: String? = null,

    /**
     * The house number of this address.
     */
    val houseNumber: String? = null,

    /**
     * The zip code of this address.
     */
    val zipCode: String? = null,

    /**
     * The latitude of this address.
     */
    override val latitude: Double,

    /**
     * The longitude of this address.
     */
    override val longitude: Double,

    /**
     * The optional custom name of this location if set by a user.
     */
    override val customName: String? = null,
) : Location() {
    public override val prettyName: String?
        get() {
            // Null unless both street and city have non-blank text; the house number alone is
            // optional.
            if (street.isNullOrBlank() || city.isNullOrBlank()) {
                return null
            }

            // Street, house number and city give "Dorpstraat 1-A, Ons Dorp"; without a house
            // number, "Dorpstraat, Ons Dorp".
            return StringBuilder(street)
                .also { builder ->
                    if (houseNumber.isNullOrBlank().not()) {
                        builder.append(' ').append(houseNumber)
                    }
                }
                .append(", ")
                .append(city)
                .toString()
        }
}
