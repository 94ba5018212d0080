/*
 * Chooses the illustration and texts for the screen that asks for a permission, based on the
 * PermissionCheck subtype. Drawables come from this module's R and strings from the localization
 * module's R, which is imported under an alias so the two R classes don't clash.
 */
package nl.ns.component.permissions.generic

import nl.ns.component.permissions.PermissionCheck
import nl.ns.component.permissions.R
import nl.ns.framework.localization.content.R as LocalizationR

object GenericRequestPermissionContentResolver {

    /**
     * Built once and shared, so every Location lookup returns this same instance; internal
     * visibility lets other code in the module use it directly.
     */
    internal val locationContent = GenericRequestPermissionContent(
        image = R.drawable.illustration_share_location,
        title = LocalizationR.string.permission_location_request_permission_title,
        primaryButtonText = LocalizationR.string.permission_location_request_permission_primary_button,
        secondaryButtonText = LocalizationR.string.permission_location_request_permission_secondary_button
    )

    /**
     * Background location reuses the location illustration but has its own texts; the other two
     * branches allocate a new object on each call.
     */
    fun resolve(permissionCheck: PermissionCheck) = when (permissionCheck) {
        is PermissionCheck.Location -> locationContent

        is PermissionCheck.BackgroundLocation -> GenericRequestPermissionContent(
            image = R.drawable.illustration_share_location,
            title = LocalizationR.string.permission_background_location_request_permission_title,
            primaryButtonText = LocalizationR.string.permission_background_location_request_permission_primary_button,
            secondaryButtonText = LocalizationR.string.permission_background_location_request_permission_secondary_button
        )

        is PermissionCheck.Notifications -> GenericRequestPermissionContent(
            image = R.drawable.illustration_notifications,
            title = LocalizationR.string.permission_notifications_request_permission_title,
            primaryButtonText = LocalizationR.string.permission_notifications_request_permission_primary_button,
            secondaryButtonText = LocalizationR.string.permission_notifications_request_permission_secondary_button
        )
    }
}
