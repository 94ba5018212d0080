/*
 * Gets the user's display name from the stored preferences, trying each account source in a fixed
 * order.
 */
package nl.ns.lib.mijnns.data.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.lib.mijnns.usecase.GetUserDisplayName

internal class GetUserDisplayNameImpl(
    private val preferences: MijnNsPreferences
) : GetUserDisplayName {
    /**
     * The first non-null value wins, and the result is null only when all three sources are null.
     */
    override suspend operator fun invoke(): String? =
        preferences.customerName
            ?: preferences.consumerCustomerInfo?.displayName
            ?: preferences.businessCustomerInfo?.displayName
}
