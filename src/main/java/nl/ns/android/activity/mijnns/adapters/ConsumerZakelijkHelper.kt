/*
 * Picks a name to show for the user by falling back through stored account values in a fixed
 * order.
 */
package nl.ns.android.activity.mijnns.adapters

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteOvCard

class ConsumerZakelijkHelper(
    private val mijnNsPreferences: MijnNsPreferences,
    private val getSelectedOrFavoriteOvCard: GetSelectedOrFavoriteOvCard
) {

    /**
     * Tries the stored customer name, then the consumer and business display names, then the
     * selected or favorite card's display name. It returns an empty string when all of these are
     * null, so it never returns null.
     */
    fun getDisplayName(): String {
        return mijnNsPreferences.customerName ?:
                mijnNsPreferences.consumerCustomerInfo?.displayName ?:
                mijnNsPreferences.businessCustomerInfo?.displayName ?:
                getSelectedOrFavoriteOvCard()?.displayName ?:
                ""
    }

    /**
     * Uses the same order without the card lookup and returns null when none is set.
     */
    fun getUsersDisplayName(): String? {
        return mijnNsPreferences.customerName ?:
                mijnNsPreferences.consumerCustomerInfo?.displayName ?:
                mijnNsPreferences.businessCustomerInfo?.displayName
    }
}
