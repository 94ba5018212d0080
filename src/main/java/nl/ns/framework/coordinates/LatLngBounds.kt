package nl.ns.framework.coordinates

/**
 * Data class for LatLngBounds
 */
data class LatLngBounds(
    val southWest: LatLng,
    val northEast: LatLng
) {

    /**
     * Get the center of a LatLngBounds
     */
    fun getCenter(): LatLng {
        val swLat = southWest.latitude
        val neLat = northEast.latitude
        val neLng = northEast.longitude
        val swLng = southWest.longitude
        // When southWest is east of northEast the box crosses the antimeridian, so 360 is added to
        // the east edge before averaging; e.g. 170 and −170 give 180.
        return LatLng(
            (swLat + neLat) / 2,
            if (swLng <= neLng)
                (swLng + neLng) / 2
            else
                (neLng + 360 + swLng) / 2
        )
    }

    /**
     * Check if a LatLng is in a LatLngBounds
     */
    operator fun contains(latLngToCompare: LatLng): Boolean {
        val swLat = southWest.latitude
        val neLat = northEast.latitude
        val latLng = latLngToCompare.latitude
        // Latitude bounds are inclusive on both edges and never wrap.
        return (swLat <= latLng && latLng <= neLat) && containsLongitude(latLngToCompare.longitude)
    }

    /**
     * Check if a LatLngBounds contains any of the LatLngs passed in the parameter.
     */
    fun containsAny(latLngs: List<LatLng>): Boolean {
        // An empty list gives false.
        return latLngs.any(this::contains)
    }
}
