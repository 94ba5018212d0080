/*
 * Defines the fixed set of account-detail rows, each pairing a title resource with an optional
 * trailing icon, an optional accessibility description for that icon and an optional action. Every
 * case is a singleton object, so the row configuration is fixed, and the sealed hierarchy lets a
 * when over DetailType be exhaustive.
 */
package nl.ns.feature.mijnns.account.accountdetails

import nl.ns.feature.mijnns.account.R
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.framework.localization.ResString

/**
 * The action defaults to null, but every object below passes it explicitly.
 */
sealed class DetailType(
    val title: ResString,
    val trailingIconRes: Int?,
    val trailingIconContentDescription: ResString?,
    val action: Action? = null,
) {
    /**
     * Name, PhoneNumbers and Address share the chevron icon and an Edit action carrying the
     * matching DataType.
     */
    data object Name : DetailType(
        title = ResString.ResId(R.string.mijn_ns_customer_info_name),
        trailingIconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
        trailingIconContentDescription = null,
        action = Action.Edit(DataType.Name),
    )

    /**
     * A read-only entry: it is the only row with neither a trailing icon nor an action.
     */
    data object CustomerNumber : DetailType(
        title = ResString.ResId(R.string.mijn_ns_customer_info_customer_number),
        trailingIconRes = null,
        trailingIconContentDescription = null,
        action = null,
    )

    /**
     * The only row that uses the info icon and a Dialog action instead of an edit action.
     */
    data object DateOfBirth : DetailType(
        title = ResString.ResId(R.string.mijn_ns_customer_info_birthdate),
        trailingIconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_info,
        trailingIconContentDescription = null,
        action = Action.Dialog(DialogType.DateOfBirth),
    )

    data object PhoneNumbers : DetailType(
        title = ResString.ResId(R.string.mijn_ns_customer_info_phonenumbers),
        trailingIconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
        trailingIconContentDescription = null,
        action = Action.Edit(DataType.Phone),
    )

    data object Address : DetailType(
        title = ResString.ResId(R.string.mijn_ns_customer_info_address),
        trailingIconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_chevron_right,
        trailingIconContentDescription = null,
        action = Action.Edit(DataType.Address),
    )

    /**
     * Email, ChangePassword and DeleteAccount use the external icon, describe it with the
     * opens-in-browser string, and carry a Browser action whose URL is itself a string resource,
     * so the URL can be localized like any other string.
     */
    data object Email : DetailType(
        title = ResString.ResId(R.string.mijn_ns_customer_info_change_email),
        trailingIconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
        trailingIconContentDescription = ResString.ResId(nl.ns.framework.localization.content.R.string.global_opens_in_browser),
        action = Action.Browser(ResString.ResId(nl.ns.framework.localization.content.R.string.mijn_ns_change_email_url)),
    )

    data object ChangePassword : DetailType(
        title = ResString.ResId(R.string.mijn_ns_customer_info_change_password),
        trailingIconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
        trailingIconContentDescription = ResString.ResId(nl.ns.framework.localization.content.R.string.global_opens_in_browser),
        action = Action.Browser(ResString.ResId(nl.ns.framework.localization.content.R.string.mijn_ns_change_password_url)),
    )

    data object DeleteAccount : DetailType(
        title = ResString.ResId(R.string.mijn_ns_customer_info_delete_account),
        trailingIconRes = nl.ns.nessie.icons.R.drawable.ic_nes_32x32_external,
        trailingIconContentDescription = ResString.ResId(nl.ns.framework.localization.content.R.string.global_opens_in_browser),
        action = Action.Browser(ResString.ResId(nl.ns.framework.localization.content.R.string.mijn_ns_delete_account_url)),
    )
}
