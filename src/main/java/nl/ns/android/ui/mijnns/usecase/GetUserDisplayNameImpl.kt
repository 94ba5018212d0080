/*
 * Returns the first name found: the stored customer name, then the consumer display name, then the
 * business display name, and null if none is set.
 */
package nl.ns.android.ui.mijnns.usecase

import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.lib.mijnns.usecase.GetUserDisplayName

class GetUserDisplayNameImpl(
    private val mijnNsPreferences: MijnNsPreferences
) : GetUserDisplayName {
    override suspend operator fun invoke(): String? =
        mijnNsPreferences.customerName
            ?: mijnNsPreferences.consumerCustomerInfo?.displayName
            ?: mijnNsPreferences.businessCustomerInfo?.displayName
}
