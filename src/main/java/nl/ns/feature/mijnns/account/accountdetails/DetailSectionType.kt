/*
 * Defines the two account-details sections, each fixing its localized header as a string resource.
 */
package nl.ns.feature.mijnns.account.accountdetails

import nl.ns.feature.mijnns.account.R
import nl.ns.framework.localization.ResString

/**
 * Sealed, so any exhaustive when over section types must handle both objects.
 */
sealed class DetailSectionType(val header: ResString) {
    data object PersonalData : DetailSectionType(
        ResString.ResId(R.string.mijn_ns_customer_info_personal_details),
    )

    data object AccountSecurity : DetailSectionType(
        ResString.ResId(R.string.mijn_ns_customer_info_account_security),
    )
}
