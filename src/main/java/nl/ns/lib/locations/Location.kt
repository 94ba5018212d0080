package nl.ns.lib.locations

import java.io.Serializable

public sealed class Location : Serializable {
    public abstract val latitude: Double
    public abstract val longitude: Double
    public abstract val prettyName: String?
    public abstract val customName: String?

    private val isAtOrigin
        get() = latitude.approximatelyEqual(0.0) && longitude.approximatelyEqual(0.0)

    /**
     * Checks whether this location is at the same coordinates as [other].
     * If either is at the origin, the [prettyName]s are compared instead.
     */
    public fun isSameAs(other: Location): Boolean {
        // Both coordinates within 1e-6 of zero count as unset, so the names are compared; two
        // locations with null prettyName then match.
        return if (isAtOrigin.or(other.isAtOrigin)) {
            prettyName == other.prettyName
        } else {
            (latitude.approximatelyEqual(other.latitude)).and(
                longitude.approximatelyEqual(
                    other.longitude
                )
            )
        }
    }
}
