package nl.ns.feature.mijnns.account.edit

import nl.ns.feature.mijnns.account.R
import nl.ns.framework.localization.ResString

/**
 * Represents a dialog that can be shown.
 *
 * @param title The translated [ResString] for the title.
 * @param message The translated [ResString] for the message.
 * @param positiveButton The translated [ResString] for the positive button.
 * @param negativeButton The translated [ResString] for the negative button.
 */
sealed class Dialog(
    val title: ResString,
    val message: ResString,
    val positiveButton: ResString,
    val negativeButton: ResString,
) {
    /**
     * Asks for confirmation before the address is deleted. It has fixed texts and holds no state,
     * so it is a single object.
     */
    data object DeleteAddressDialog :
        Dialog(
            title = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_delete_dialog_title),
            message = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_delete_dialog_message),
            positiveButton = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_delete_dialog_button_positive),
            negativeButton = ResString.ResId(R.string.mijn_ns_customer_info_edit_address_delete_dialog_button_negative),
        )
}
