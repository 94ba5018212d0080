package nl.ns.lib.welnetia.domain.model

import nl.ns.lib.places.model.OpeningHours
import nl.ns.lib.places.model.link.InfoLink

/**
 * Sealed root for every location shown nearby; all subclasses override these properties, so the
 * base constructor arguments only satisfy the signature.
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
    /**
     * Returns a new instance of the same subclass with only distance replaced, so the sealed type
     * is kept when distances are recomputed; null clears the distance.
     */
    abstract fun copyWithDistance(distance: Double?): WelneTiaLocation

    // infoImages is accepted here but not stored; each subclass keeps its own copy.
    sealed class PickUpPointLocation(
        id: String,
        type: String,
        lat: Double,
        lng: Double,
        distance: Double?,
        category: WelneTiaLocationCategory,
        description: WelneTiaDescription,
        infoImages: List<InfoImage>,
        providerMarkerInfo: WelneTiaModalityProviderMarkerInfo
    ) :
        WelneTiaLocation(id, type, lat, lng, distance, category, description, providerMarkerInfo) {

        /**
         * Overrides every base property, so the data class equals, hashCode and copy cover them
         * all, including distance.
         */
        data class QPark(
            override val id: String,
            override val idType: String,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
            val openingHours: List<OpeningHours>,
            val street: String,
            val houseNumber: String,
            val city: String,
            val numberOfFreePublicParkingSpaces: Int?,
            val pricingInfo: QParkPricingInfo?,
            val infoImages: List<InfoImage>
        ) : PickUpPointLocation(id, idType, lat, lng, distance, category, description, infoImages, providerMarkerInfo) {
            /**
             * Narrows the return type to QPark so callers keep the parking fields without a cast.
             */
            override fun copyWithDistance(distance: Double?): QPark =
                copy(distance = distance)
        }

        data class OVFiets(
            override val id: String,
            override val idType: String,
            override val lat: Double,
            override val lng: Double,
            override val distance: Double?,
            override val category: WelneTiaLocationCategory,
            override val description: WelneTiaDescription,
            override val providerMarkerInfo: WelneTiaModalityProviderMarkerInfo,
            val numOfBikes: Int?,
            val openingHours: List<OpeningHours>,
            val infoLinks: List<InfoLink>,
            val infoImages: List<InfoImage>,
            val street: String,
            val houseNumber: String,
            val city: String
        ) : PickUpPointLocation(id, idType, lat, lng, distance, category, description, infoImages, providerMarkerInfo) {
            /**
             * Narrows the return type to OVFiets so bike count and info links survive the copy
             * without a cast.
             */
            override fun copyWithDistance(distance: Double?): OVFiets =
                copy(distance = distance)
        }
    }
}
