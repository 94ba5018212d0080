package nl.ns.lib.locations

/***
 * A [Location] that represents a Point of Interest.
 */
public data class Poi(
    /**
     * The name of the POI.
     */
    val name: String? = null,

    /**
     * The description of the POI.
     */
    val description: String? = null,

    /**
     * The address of the POI.
     */
    val address: Address? = null,

    /**
     * The optional custom name of this location if set by a user.
     */
    override val customName: String? = null,

    /**
     * The latitude of this location.
     */
    override val latitude: Double,

    /**
     * The longitude of this location.
     */
    override val longitude: Double,
) : Location() {
    override val prettyName: String?
        get() = if (name == null || name.isBlank()) {
            null
        } else {
            if (description == null || description.isBlank()) {
                name
            } else {
                "$name, $description"
            }
        }
}
