package nl.ns.feature.moremenu.redesign

import androidx.annotation.DrawableRes
import nl.ns.feature.moremenu.activity.UrlItem
import nl.ns.feature.moremenu.activity.positiveOrNull
import nl.ns.framework.localization.ResString
import nl.ns.nessie.icons.R
import nl.ns.framework.localization.content.R as ContentR

/**
 * Sealed class that represents the options that are displayed in the More Menu
 *
 * @property label The text displayed within the item
 * @property leadingIcon The icon to the left of the text
 * @property trailingIcon The icon to the right of the text
 * @property badge The amount of notifications, if any, to show in a badge
 * @property trailingText Optional text shown at the end of the item
 * @property analyticsTag The key to the event that we use for analytics
 * @property requiresLoggedIn Whether the item is only available to logged-in users
 */
sealed class MoreMenuRedesignItem(
    val label: ResString,
    @DrawableRes val leadingIcon: Int,
    @DrawableRes val trailingIcon: Int = R.drawable.ic_nes_32x32_chevron_right,
    val badge: Int? = null,
    val trailingText: ResString? = null,
    val analyticsTag: String,
    val requiresLoggedIn: Boolean = false,
) {
    /**
     * Unread count drives the badge through menuBadge(), which may turn a count into no badge at
     * all, so the item can show without one.
     */
    data class EHIJR(val messageCount: Int) : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_how_is_your_journey),
        leadingIcon = R.drawable.ic_nes_32x32_suitcase_questionmark,
        badge = messageCount.positiveOrNull(),
        analyticsTag = "more_ehijr",
    )

    /**
     * The ticket count becomes the badge through the same menuBadge() rule as the other counted
     * items.
     */
    data class MyTickets(val ticketCount: Int) : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_my_tickets),
        leadingIcon = R.drawable.ic_nes_32x32_ticket,
        badge = ticketCount.positiveOrNull(),
        analyticsTag = "more_my_tickets",
    )

    /**
     * Card count is shown as trailing text instead of a badge. When menuBadge() gives null,
     * trailingText stays null and no text is shown.
     */
    data class MijnNS(val cardCount: Int) : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_mijn_ns),
        leadingIcon = R.drawable.ic_nes_32x32_card,
        trailingText = (cardCount.positiveOrNull()?.let {
            /**
             * The mapped count is passed both to pick the plural form and as its parameter, so the
             * text agrees with the number shown.
             */
            ResString.PluralIdWithParams(
                ContentR.plurals.more_menu_card_header_card_count,
                it
            )
        }),
        analyticsTag = "more_my_ns",
    )

    /**
     * The only item that sets requiresLoggedIn, so it is the only one limited to logged-in users.
     */
    data object PersonalDetails : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_accounts),
        leadingIcon = R.drawable.ic_nes_32x32_user,
        analyticsTag = "more_accounts",
        requiresLoggedIn = true,
    )

    data object Settings : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_settings),
        leadingIcon = R.drawable.ic_nes_32x32_settings,
        analyticsTag = "more_settings",
    )

    data object News : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_news_offers),
        leadingIcon = R.drawable.ic_nes_32x32_lamp,
        analyticsTag = "more_news_offers",
    )

    data object ReportDisturbance : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_swapp),
        leadingIcon = R.drawable.ic_nes_32x32_whatsapp,
        analyticsTag = "more_report_disturbance",
    )

    data object TrainRadar : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_train_radar),
        leadingIcon = R.drawable.ic_nes_32x32_radar,
        analyticsTag = "more_train_radar",
    )

    /**
     * Support and SharedModality are data classes rather than objects because each carries a url,
     * which UrlItem exposes to whatever opens the link.
     */
    data class Support(
        override val url: String,
    ) : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_help),
        leadingIcon = R.drawable.ic_nes_32x32_info,
        analyticsTag = "more_help",
    ),
        UrlItem

    data object TicketShop : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_eticketshop),
        leadingIcon = R.drawable.ic_nes_32x32_cart,
        analyticsTag = "more_ticket_shop",
    )

    /**
     * The url is supplied when the item is built, so each instance can point to a different
     * address while label and icon stay fixed.
     */
    data class SharedModality(
        override val url: String,
    ) : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_shared_modality),
        leadingIcon = R.drawable.ic_nes_32x32_bike_share,
        analyticsTag = "more_sharing_mobilities",
    ),
        UrlItem

    data object Taxi : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_book_taxi),
        leadingIcon = R.drawable.ic_nes_32x32_taxi,
        analyticsTag = "more_book_taxi",
    )

    data object Subscriptions : MoreMenuRedesignItem(
        label = ResString.ResId(ContentR.string.menu_item_subscriptions),
        leadingIcon = R.drawable.ic_nes_32x32_subscription,
        analyticsTag = "more_subscriptions",
    )
}
