package nl.ns.component.permissions.location

/**
 * Specifies if the fine location permission is granted or not
 */
fun interface HasFineLocationPermission {
    /**
     * Returns true only when the fine location permission is granted.
     */
    fun invoke(): Boolean
}
