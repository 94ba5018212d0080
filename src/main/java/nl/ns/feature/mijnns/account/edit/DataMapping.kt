/*
 * Pairs each salutation choice with the localized label shown to the user and the Sex value stored
 * on the account. Because DataMapping is sealed, the options are fixed singleton objects.
 */
package nl.ns.feature.mijnns.account.edit

import nl.ns.feature.mijnns.account.R
import nl.ns.framework.account.model.info.Sex
import nl.ns.framework.localization.ResString

/**
 * Mapping between displayable [ResString] and actual value.
 */
sealed class DataMapping<T>(val displayName: ResString, val value: T) {
    /**
     * Groups the salutation options by name only: the objects extend DataMapping and do not
     * implement this interface.
     */
    internal sealed interface SalutationMapping {
        data object Male : DataMapping<Sex>(
            displayName = ResString.ResId(R.string.mijn_ns_customer_info_edit_salutation_male),
            value = Sex.MALE,
        )

        data object Female : DataMapping<Sex>(
            displayName = ResString.ResId(R.string.mijn_ns_customer_info_edit_salutation_female),
            value = Sex.FEMALE,
        )

        data object Unknown : DataMapping<Sex>(
            displayName = ResString.ResId(R.string.mijn_ns_customer_info_edit_salutation_unknown),
            value = Sex.UNKNOWN,
        )
    }
}
