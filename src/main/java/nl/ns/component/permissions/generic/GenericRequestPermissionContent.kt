/*
 * Bundles the illustration, title and two button string resources for a permission request screen.
 */
package nl.ns.component.permissions.generic

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class GenericRequestPermissionContent(
    @DrawableRes val image: Int,
    @StringRes val title: Int,
    @StringRes val primaryButtonText: Int,
    @StringRes val secondaryButtonText: Int
)
