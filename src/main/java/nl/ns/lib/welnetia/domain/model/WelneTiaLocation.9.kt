package nl.ns.lib.welnetia.domain.model

/**
 * Base for places shown near the user. Each subclass redeclares the fields as overrides and passes
 * them up, so base and subclass fields hold the same values at construction.
 */
sealed class WelneTiaLocation(
    open val id: String,
    open val idType: String,
    open val lat: Double,
    open val lng: Double,
    open val distance: Double?,
    open val category: WelneTiaLocationCategory,
    open val description: WelneTiaDescription,
    open val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
) {
    // Distance with a missing value taken as zero
    private val distanceOrZero = distance ?: 0.0

    /**
     * Returns the same kind of location with only distance replaced; null means no distance is
     * known.
     */
    abstract fun copyWithDistance(distance: Double?): WelneTiaLocation

    data class Unknown(
        override val id: String,
        override val idType: String,
        override val lat: Double,
        override val lng: Double,
        override val distance: Double?,
        override val category: WelneTiaLocationCategory,
        override val description: WelneTiaDescription,
        override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
        val locationType: String
    ) : WelneTiaLocation(id, idType, lat, lng, distance, category, description, providerMarkerInfo) {

        override fun copyWithDistance(distance: Double?): Unknown {
            // Data class copy keeps locationType and every other field unchanged.
            return copy(distance = distance)
        }
    }

}
