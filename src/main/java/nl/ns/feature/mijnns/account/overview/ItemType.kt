/*
 * Defines the rows an account section can list. Each row pairs a string resource title with a
 * drawable icon and a flag that says whether a chevron is drawn.
 */
package nl.ns.feature.mijnns.account.overview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import nl.ns.framework.localization.content.R

sealed class ItemType(
    @StringRes val title: Int,
    @DrawableRes val icon: Int,
    val showChevron: Boolean,
) {
    data object PersonalDetails : ItemType(
        title = nl.ns.framework.localization.content.legacy.R.string.mijn_ns_data,
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_home,
        showChevron = true,
    )

    data object DriversLicense : ItemType(
        title = R.string.shared_modality_drivers_license,
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_car,
        showChevron = true,
    )

    /**
     * Log out is the only row that hides its chevron, and its title and icon are passed in
     * constructor order without names.
     */
    data object LogOut : ItemType(
        nl.ns.framework.localization.content.legacy.R.string.accounts_uitloggen,
        nl.ns.nessie.icons.R.drawable.ic_nes_32x32_exit,
        showChevron = false,
    )
}
