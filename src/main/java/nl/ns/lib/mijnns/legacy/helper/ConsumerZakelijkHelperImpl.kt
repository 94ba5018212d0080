/*
 * Resolves the customer name to show by trying stored preferences in a fixed order. The first
 * non-null value wins. `displayName` can also fall back to the selected or favourite OV card and
 * finally to an empty string.
 */
package nl.ns.lib.mijnns.legacy.helper

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard

class ConsumerZakelijkHelperImpl(
    private val mijnNsPreferences: MijnNsPreferences,
    private val getSelectedOrFavoriteOvCard: GetSelectedOrFavoriteOvCard,
): ConsumerZakelijkHelper {
    /**
     * Order is customer name, consumer info, business info, then the card. It never yields null,
     * so with nothing stored it returns "".
     */
    override val displayName get() = mijnNsPreferences.customerName
        ?: mijnNsPreferences.consumerCustomerInfo?.displayName
        ?: mijnNsPreferences.businessCustomerInfo?.displayName
        ?: getSelectedOrFavoriteOvCard()?.displayName
        ?: ""

    /**
     * Same first three sources, but without the card or the empty fallback, so null means no
     * account-level name exists.
     */
    override val usersDisplayName get() = mijnNsPreferences.customerName
        ?: mijnNsPreferences.consumerCustomerInfo?.displayName
        ?: mijnNsPreferences.businessCustomerInfo?.displayName
}
