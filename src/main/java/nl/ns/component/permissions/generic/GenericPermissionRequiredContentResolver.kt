/*
 * Maps each PermissionCheck subtype to the title and button texts shown while that permission is
 * still missing. PermissionRequiredActivity resolves this once in onCreate and hands it to the
 * screen.
 */
package nl.ns.component.permissions.generic

import nl.ns.component.permissions.PermissionCheck
import nl.ns.framework.localization.content.R

object GenericPermissionRequiredContentResolver {

    /**
     * The when is an expression with no else branch, so it must cover every subtype, and a new
     * PermissionCheck subtype will not compile until it gets a mapping here; every call builds a
     * new content object.
     */
    fun resolve(permissionCheck: PermissionCheck) = when (permissionCheck) {
        is PermissionCheck.Location -> GenericPermissionRequiredContent(
            title = R.string.permission_location_permission_required_title,
            primaryButtonText = R.string.permission_location_permission_required_primary_button
        )

        is PermissionCheck.BackgroundLocation -> GenericPermissionRequiredContent(
            title = R.string.permission_background_location_required_title,
            primaryButtonText = R.string.permission_background_location_required_primary_button
        )

        is PermissionCheck.Notifications -> GenericPermissionRequiredContent(
            title = R.string.permission_notifications_permission_required_title,
            primaryButtonText = R.string.permission_notifications_permission_required_primary_button
        )
    }
}
