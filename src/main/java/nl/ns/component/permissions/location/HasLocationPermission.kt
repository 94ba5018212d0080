package nl.ns.component.permissions.location

/**
 * Specifies if the location permission is granted or not.
 */
fun interface HasLocationPermission {
    /**
     * Returns true when location may be used; implementations may add extra conditions.
     */
    operator fun invoke(): Boolean
}
