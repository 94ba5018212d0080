/*
 * Fixes each error kind to a localized title and message when it is constructed, so a screen only
 * needs to pick a variant.
 */
package nl.ns.feature.mijnns.account.edit

import nl.ns.feature.mijnns.account.R
import nl.ns.framework.localization.ResString

/*
 * A general error that can be displayed to the user in case of loading/saving issues.
 */
sealed class GeneralError(val title: ResString, val message: ResString) {
    data object LoadingError : GeneralError(
        title = ResString.ResId(R.string.mijn_ns_customer_info_error_loading_title),
        message = ResString.ResId(R.string.mijn_ns_customer_info_error_loading_message),
    )

    /**
     * This is the only variant that carries data: the field types the error concerns. It shares
     * its title and message with LocalInputError, so only errorTypes tells the two apart.
     */
    data class RemoteInputError(val errorTypes: List<EditableDataType<*>>) : GeneralError(
        title = ResString.ResId(R.string.mijn_ns_customer_info_edit_local_error_title),
        message = ResString.ResId(R.string.mijn_ns_customer_info_edit_local_error_text),
    )

    data object LocalInputError : GeneralError(
        title = ResString.ResId(R.string.mijn_ns_customer_info_edit_local_error_title),
        message = ResString.ResId(R.string.mijn_ns_customer_info_edit_local_error_text),
    )

    data object ServerError : GeneralError(
        title = ResString.ResId(R.string.mijn_ns_customer_info_edit_generic_error_title),
        message = ResString.ResId(R.string.mijn_ns_customer_info_edit_generic_error_text),
    )
}
