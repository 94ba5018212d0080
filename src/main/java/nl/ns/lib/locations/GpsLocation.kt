package nl.ns.lib.locations

/***
 * A [Location] based on GPS coordinates.
 */
public data class GpsLocation(
    /**
     * The latitude of this location.
     */
    override val latitude: Double,

    /**
     * The longitude of this location.
     */
    override val longitude: Double,

    /**
     * The name of this location.
     */
    val name: String? = null,

    /**
     * The optional custom name of this location if set by a user.
     */
    override val customName: String? = null,
) : Location() {
    /**
     * Computed once at construction, unlike the getters in Address and Poi; a blank name falls
     * back to longitude first, then latitude.
     */
    public override val prettyName: String =
        if (name.isNullOrBlank()) {
            "${longitude.formatCoordinate()}, ${latitude.formatCoordinate()}"
        } else {
            name
        }

    /**
     * Uses the default locale, so grouping and decimal separators differ per device; 4.56 becomes
     * "4.56" in English, "4,56" in Dutch.
     */
    private fun Double.formatCoordinate(digits: Int = 2) = "%#,.${digits}f".format(this)
}
