/*
 * Reads the email address from consumer customer info, falls back to business customer info, and
 * returns null when neither has one.
 */
package nl.ns.android.ui.mijnns.usecase

import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.lib.mijnns.usecase.GetUserEmailAddress

class GetUserEmailAddressImpl(
    private val mijnNsPreferences: MijnNsPreferences
) : GetUserEmailAddress {
    override suspend fun invoke(): String? =
        mijnNsPreferences.consumerCustomerInfo?.emailaddress
            ?: mijnNsPreferences.businessCustomerInfo?.emailaddress
}
