/*
 * Describes each entry of the "more" menu as a fixed set of subtypes that share one constructor
 * for the label, icons, analytics tag and optional badge or trailing text. Entries without data
 * are singletons. Entries that depend on runtime data are data classes, and their count or URL
 * feeds the shared fields when they are built. Both URL-based entries also implement UrlItem, so a
 * caller can handle them through that type.
 */
package nl.ns.feature.moremenu.activity

import nl.ns.framework.localization.ResString
import nl.ns.nessie.icons.R

/**
 * No subtype passes its own trailingIcon, so every entry keeps the chevron. badge and trailingText
 * stay null unless a subtype derives them, and requiresLoggedIn stays false unless a subtype sets
 * it.
 */
sealed class MoreMenuItem(
    val label: ResString,
    val leadingIcon: Int,
    val trailingIcon: Int = R.drawable.ic_nes_32x32_chevron_right,
    val badge: Int? = null,
    val trailingText: ResString? = null,
    val analyticsTag: String,
    val requiresLoggedIn: Boolean = false,
) {
    data object Settings :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_settings),
            leadingIcon = R.drawable.ic_nes_32x32_settings,
            analyticsTag = "more_settings",
        )

    /**
     * This is the only entry that sets requiresLoggedIn to true.
     */
    data object PersonalDetails :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_accounts),
            leadingIcon = R.drawable.ic_nes_32x32_user,
            analyticsTag = "more_accounts",
            requiresLoggedIn = true,
        )

    data object ReportDisturbance :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_swapp),
            leadingIcon = R.drawable.ic_nes_32x32_whatsapp,
            analyticsTag = "more_report_disturbance",
        )

    data object TicketShop :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_eticketshop),
            leadingIcon = R.drawable.ic_nes_32x32_cart,
            analyticsTag = "more_ticket_shop",
        )

    /**
     * The caller supplies url, which is the override UrlItem requires. Because url is the only
     * constructor property, it alone decides whether two instances are equal.
     */
    data class SharedModality(override val url: String) :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_shared_modality),
            leadingIcon = R.drawable.ic_nes_32x32_bike_share,
            analyticsTag = "more_sharing_mobilities",
        ),
        UrlItem

    data object TrainRadar :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_train_radar),
            leadingIcon = R.drawable.ic_nes_32x32_radar,
            analyticsTag = "more_train_radar",
        )

    data object Subscriptions :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_subscriptions),
            leadingIcon = R.drawable.ic_nes_32x32_subscription,
            analyticsTag = "more_subscriptions",
        )

    data class Support(override val url: String) :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_help),
            leadingIcon = R.drawable.ic_nes_32x32_info,
            analyticsTag = "more_help",
        ),
        UrlItem

    /**
     * badge is derived from messageCount through positiveOrNull at construction, so a new count
     * needs a new instance.
     */
    data class EHIJR(val messageCount: Int) :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_how_is_your_journey),
            leadingIcon = R.drawable.ic_nes_32x32_suitcase_questionmark,
            analyticsTag = "more_ehijr",
            badge = messageCount.positiveOrNull(),
        )

    data object Taxi :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_book_taxi),
            leadingIcon = R.drawable.ic_nes_32x32_taxi,
            analyticsTag = "more_book_taxi",
        )

    /**
     * The badge is derived from ticketCount in the same way as in EHIJR.
     */
    data class MyTickets(val ticketCount: Int) :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_my_tickets),
            leadingIcon = R.drawable.ic_nes_32x32_ticket,
            analyticsTag = "more_my_tickets",
            badge = ticketCount.positiveOrNull(),
        )

    /**
     * Unlike the badge entries, this entry shows its count as trailing text through a plural
     * resource when positiveOrNull yields a value. Otherwise trailingText is null.
     */
    data class MijnNS(val cardCount: Int) :
        MoreMenuItem(
            label = ResString.ResId(nl.ns.framework.localization.content.R.string.menu_item_mijn_ns),
            leadingIcon = R.drawable.ic_nes_32x32_card,
            analyticsTag = "more_my_ns",
            trailingText =
                cardCount.positiveOrNull()?.let {
                    /**
                     * it.toInt() passes the derived count to the plural resource wrapper as an
                     * Int.
                     */
                    ResString.PluralIdWithParams(
                        nl.ns.framework.localization.content.R.plurals.more_menu_card_header_card_count,
                        it.toInt(),
                    )
                },
        )
}
