/*
 * Lists the field validation failures, each carrying the localized string resource shown to the
 * user; RemoteValidationError is what InMemoryState.updateWithRemoteErrorState puts on the items
 * it is given.
 */
package nl.ns.feature.mijnns.account.edit

import nl.ns.feature.mijnns.account.R
import nl.ns.framework.localization.ResString

sealed class ValidationError(val message: ResString) {

    data object FieldRequired : ValidationError(
        ResString.ResId(R.string.mijn_ns_customer_info_edit_error_required)
    )

    data object PostalCodeInvalid : ValidationError(
        ResString.ResId(R.string.mijn_ns_customer_info_edit_address_postal_code_field_error)
    )

    data object DutchPhoneNumberInvalid : ValidationError(
        ResString.ResId(R.string.mijn_ns_customer_info_edit_phone_number_field_error)
    )

    data object RemoteValidationError : ValidationError(
        ResString.ResId(R.string.mijn_ns_customer_info_edit_remote_error)
    )

}
