/*
 * Defines the fixed set of help messages for the web login screen, each with a title and body as
 * localised strings and, for most, a button with label, leading icon, icon description and click
 * action. Every click action takes a Context, reads the target URL from string resources at click
 * time and opens it with openBrowser. The help message type enums hand out these objects through
 * their helpMessage property.
 */
package nl.ns.feature.login

import android.content.Context
import nl.ns.component.common.util.openBrowser
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.ResString.ResId
import nl.ns.framework.localization.content.R
import nl.ns.nessie.icons.R as IconsR

/**
 * All button fields default to null; NSGoMessage sets none of them and so has no button, label,
 * icon or action. buttonLeadingIcon holds a drawable resource id.
 */
sealed class HelpMessage(
    val title: ResString,
    val message: ResString,
    val buttonTitle: ResString? = null,
    val onClick: ((Context) -> Unit)? = null,
    val buttonLeadingIcon: Int? = null,
    val buttonLeadingIconContentDescription: ResString? = null,
) {
    data object NSGoMessage : HelpMessage(
        title = ResId(R.string.mijn_ns_weblogin_message_title_nsgo),
        message = ResId(R.string.mijn_ns_weblogin_message_body_nsgo),
    )

    /**
     * The URL is looked up on the Context given to onClick, so it follows that context's locale
     * and configuration at the moment of the click.
     */
    data object ConsumerCreateAccount : HelpMessage(
        title = ResId(R.string.mijn_ns_weblogin_message_title_consumer),
        message = ResId(R.string.mijn_ns_weblogin_message_body_consumer),
        buttonTitle = ResId(R.string.mijn_ns_weblogin_message_button_consumer),
        onClick = { context ->
            context.openBrowser(context.getString(R.string.create_account_url), false)
        },
        buttonLeadingIcon = IconsR.drawable.ic_nes_32x32_external,
        buttonLeadingIconContentDescription = ResId(R.string.global_opens_in_browser),
    )

    data object BusinessActivateAccountMessage : HelpMessage(
        title = ResId(R.string.mijn_ns_login_business_no_account_title),
        message = ResId(R.string.mijn_ns_login_business_no_account_description),
        buttonTitle = ResId(R.string.mijn_ns_login_business_activate_account),
        onClick = { context ->
            context.openBrowser(context.getString(R.string.create_business_account_url), false)
        },
        buttonLeadingIcon = IconsR.drawable.ic_nes_32x32_external,
        buttonLeadingIconContentDescription = ResId(R.string.global_opens_in_browser),
    )

    /**
     * Unlike the other two messages, this call omits the second openBrowser argument, so that
     * parameter takes its default value instead of false.
     */
    data object ConsumerFlexDottMessage : HelpMessage(
        title = ResId(R.string.mijn_ns_login_consumer_flex_dott_help_title),
        message = ResId(R.string.mijn_ns_login_consumer_flex_dott_help_description),
        buttonTitle = ResId(R.string.mijn_ns_login_consumer_flex_dott_help_button),
        onClick = { context ->
            context.openBrowser(context.getString(R.string.mijn_ns_login_consumer_flex_dott_help_button_link))
        },
        buttonLeadingIcon = IconsR.drawable.ic_nes_32x32_external,
        buttonLeadingIconContentDescription = ResId(R.string.global_opens_in_browser),
    )
}
