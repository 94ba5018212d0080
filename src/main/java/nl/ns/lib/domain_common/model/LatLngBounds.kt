package nl.ns.lib.domain_common.model

public data class LatLngBounds(val southWest: LatLng, val northEast: LatLng) {
    /**
     * Returns whether this bounding box contains the given point.
     *
     * @param latLngToCompare The point being tested
     * @return `true` if the point is contained
     */
    public fun contains(latLngToCompare: LatLng): Boolean =
        southWest.latitude <= latLngToCompare.latitude && latLngToCompare.latitude <= northEast.latitude &&
                containsLongitude(latLngToCompare.longitude)

    /**
     * Returns whether this bounding box contains any point of a list.
     *
     * @param latLngs list of LatLng objects
     * @return `true` if any of the points is contained
     */
    public fun containsAny(latLngs: List<LatLng>): Boolean = latLngs.any { contains(it) }

    /**
     * Returns the center of the box
     */
    public fun getCenter(): LatLng {
        // Latitude never wraps, so the plain midpoint is used.
        val latitude: Double = (southWest.latitude + northEast.latitude) / 2
        // When southWest is east of northEast, the box crosses the antimeridian. Example:
        // southWest 170 and northEast -170 give (-170 + 360 + 170) / 2 = 180.
        val longitude =
            if (southWest.longitude <= northEast.longitude) {
                (northEast.longitude + southWest.longitude) / 2
            } else {
                // handle wrap-around case
                (northEast.longitude + 360 + southWest.longitude) / 2
            }
        return LatLng(latitude, longitude)
    }

    private fun containsLongitude(longitude: Double): Boolean =
        if (southWest.longitude <= northEast.longitude) {
            southWest.longitude <= longitude && longitude <= northEast.longitude
        } else {
            southWest.longitude <= longitude || longitude <= northEast.longitude
        }
}
