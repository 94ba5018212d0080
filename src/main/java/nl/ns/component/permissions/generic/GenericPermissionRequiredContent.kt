/*
 * Pairs the title and primary button string resources for a permission-required screen.
 */
package nl.ns.component.permissions.generic

import androidx.annotation.StringRes

class GenericPermissionRequiredContent(
    @StringRes val title: Int,
    @StringRes val primaryButtonText: Int
)
