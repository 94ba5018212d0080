/*
 * Catalogues the widget types for the mijnns screen, each with a code string, a per-screen
 * maximum, a string resource for the add menu, a dynamic flag and a numeric item id. Whether an
 * entry is offered in the add-widget menu comes from shouldShowInAddWidgetMenu, which defaults to
 * true and is overridden per entry, either with a constant false or with a check against use cases
 * injected through Koin. Because those dependencies are resolved lazily from Koin, Koin must be
 * started before an override that reads them is called. Callers pass their current count to
 * isNotMaximumReached to enforce the maximum.
 */
package nl.ns.component.widgets.mijnns.configuration

import kotlin.jvm.JvmField
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.mijnns.legacy.usecase.GetNsGoCards
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteCardProperties
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * itemId is exposed as a plain Java field, and ids are distinct across the entries shown but skip
 * 3 and 20.
 */
enum class WidgetType(
    val code: String,
    val maximum: Int,
    val addMenuResourceId: Int,
    val isDynamic: Boolean,
    @JvmField
    val itemId: Int
) : KoinComponent {
    DIRECT_NAAR("directNaarCard", 1, R.string.widget_direct_naar, true, 1) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    FAVORITE_STOPS("favoriteStopsCard", 3, R.string.widget_favorite_stops, true, 2),
    /**
     * Offered only when the selected or favorite card is imported or a business card; the injected
     * use case is queried on every call, so the answer follows the current card.
     */
    CURRENT_MIJNNS_BALANCE("currentBalanceCard", 1, R.string.card_current_balance_title, true, 4) {
        override fun shouldShowInAddWidgetMenu(): Boolean =
            getSelectedOrFavoriteCardProperties.isImported() || getSelectedOrFavoriteCardProperties.isBusinessCard()
    },
    TICKET("ticketCard", 1, R.string.ticket_card, true, 5) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    GIVE_FEEDBACK("giveFeedbackKto3", 1, R.string.kto_geefFeedback, true, 6),
    /**
     * Uses the same imported-or-business-card condition as CURRENT_MIJNNS_BALANCE, so both appear
     * in or drop out of the menu together.
     */
    TRANSACTIONS("transactionsCard", 1, R.string.widget_transactions, true, 7) {
        override fun shouldShowInAddWidgetMenu(): Boolean =
            getSelectedOrFavoriteCardProperties.isImported() || getSelectedOrFavoriteCardProperties.isBusinessCard()
    },
    CLASS_SWITCH("classSwitchCard", 1, nl.ns.framework.localization.content.R.string.class_change_widget_title, true, 8) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    PAS("pasCard", 1, R.string.empty, true, 9),
    FLEX_COSTS("flexCostsCard", 1, R.string.widget_flex_costs, true, 10) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    SAMENREISKORTING("smenreiskortingCard", 1, R.string.empty, true, 11) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    GREENWHEELS("greenwheels", 1, R.string.greenwheels_kop, false, 12) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    CARD_NOTIFICATIONS("cardnotifications", 1, R.string.card_notifications_title, false, 13) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    CARD_SETTINGS("cardsettings", 1, R.string.card_settings_title, false, 14) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    PROMOTE_LOGIN("promotelogin", 1, R.string.promo_login_title, false, 15) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    LINK_CARD_TO_MIJNNS("linkcardtomijnns", 1, R.string.couple_card_title, false, 16) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    BUSINESS_TAXI("businesstaxi", 1, nl.ns.framework.localization.content.R.string.global_transport_type_taxi, false, 17) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    FAVORITE_LOCATIONS("favoritelocations", 1, nl.ns.framework.localization.content.R.string.widget_menu_add_favorite_locations, true, 18),
    HISTORY("travelhistory", 1, nl.ns.framework.localization.content.R.string.widget_menu_add_history_card, true, 19),
    TIPS_AND_TRICKS("tipsAndTricks", 1, R.string.empty, true, 21),
    TRAIN_DETECTION("trainDetection", 1, nl.ns.framework.localization.content.R.string.widget_train_detection_new_title, true, 22),
    NS_GO_LOGIN("nsgo", 1, R.string.empty, true, 23) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    OV_FIETS("ov_fiets", 1, R.string.empty, false, 24) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    OVPAY_2NDCLASS("ovpay_secondclass", 1, R.string.empty, true, 25) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    NS_GO_ACTIONS("nsgo_actions", 1, nl.ns.framework.localization.content.R.string.menu_item_mijn_ns_go, true, 26) {
        // Offered only while the NS Go cards use case returns a non-empty collection, evaluated on
        // each call.
        override fun shouldShowInAddWidgetMenu(): Boolean = getNsGoCards().isNotEmpty()
    },
    PARK_AND_RIDE("park_and_ride", 1, R.string.empty, false, 27) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    EMV_PAYMENT_OVERVIEW(
        "payment_overview",
        1,
        nl.ns.framework.localization.content.R.string.widget_ovpay_transaction_overview_title,
        false,
        28
    ) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    CO_TRAVEL_DISCOUNT("co_travel_discount", 1, R.string.empty, true, 29) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    PRODUCT_INFO("product_info", 1, R.string.empty, false, 30) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    STOP_CO_TRAVEL_DISCOUNT("stop_co_travel_discount", 1, R.string.empty, true, 31) {
        override fun shouldShowInAddWidgetMenu() = false
    },
    CO_TRAVEL_DISCOUNT_BUSINESS("co_travel_discount_business", 1, R.string.empty, true, 32) {
        override fun shouldShowInAddWidgetMenu() = false
    };

    /**
     * Each enum constant is a singleton holding its own lazy delegate, so the first access per
     * entry resolves the dependency from Koin and later accesses reuse it.
     */
    protected val getSelectedOrFavoriteCardProperties: GetSelectedOrFavoriteCardProperties by inject()
    protected val getNsGoCards: GetNsGoCards by inject()
    protected val featureFlagRepository: FeatureFlagRepository by inject()

    /**
     * Strictly less than: for FAVORITE_STOPS with maximum 3, a current count of 2 gives true and 3
     * gives false.
     */
    fun isNotMaximumReached(current: Int): Boolean = current < maximum

    /**
     * Seven entries keep this default and are always offered: FAVORITE_STOPS, GIVE_FEEDBACK, PAS,
     * FAVORITE_LOCATIONS, HISTORY, TIPS_AND_TRICKS and TRAIN_DETECTION.
     */
    open fun shouldShowInAddWidgetMenu(): Boolean = true
}
