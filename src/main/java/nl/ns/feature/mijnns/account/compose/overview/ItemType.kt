/*
 * Defines the fixed entries an account section can list, each pairing a string resource title with
 * a 32x32 icon resource and a chevron flag.
 */
package nl.ns.feature.mijnns.account.compose.overview

import nl.ns.framework.localization.content.R

sealed class ItemType(
    val title: Int,
    val icon: Int,
    val showChevron: Boolean,
) {
    data object DriversLicense : ItemType(
        title = R.string.shared_modality_drivers_license,
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_car,
        showChevron = true,
    )

    data object PersonalDetails : ItemType(
        title = nl.ns.framework.localization.content.legacy.R.string.mijn_ns_data,
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_home,
        showChevron = true,
    )

    /**
     * Unlike the other two entries, log-out is drawn without a chevron.
     */
    data object LogOut : ItemType(
        title = nl.ns.framework.localization.content.legacy.R.string.accounts_uitloggen,
        icon = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_exit,
        showChevron = false,
    )
}
