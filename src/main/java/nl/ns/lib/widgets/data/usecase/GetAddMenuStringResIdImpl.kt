/*
 * Maps every WidgetType to the string resource id of its label in the add-widget menu, using one
 * exhaustive when over the enum. Most labels come from the legacy localization R class and some
 * from the content R class.
 */
package nl.ns.lib.widgets.data.usecase

import nl.ns.framework.localization.content.legacy.R
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.lib.widgets.domain.usecase.GetAddMenuStringResId
import nl.ns.framework.localization.content.R as ContentR

class GetAddMenuStringResIdImpl : GetAddMenuStringResId {
    /**
     * The when is an expression with no else branch, so adding a WidgetType constant stops
     * compilation until it gets a branch here. For example, CLASS_SWITCH resolves to
     * ContentR.string.class_change_widget_title.
     */
    override fun invoke(widgetType: WidgetType): Int = when (widgetType) {
        WidgetType.DIRECT_NAAR -> R.string.widget_direct_naar
        WidgetType.FAVORITE_STOPS -> R.string.widget_favorite_stops
        WidgetType.CURRENT_MIJNNS_BALANCE -> R.string.card_current_balance_title
        WidgetType.TICKET -> R.string.ticket_card
        WidgetType.GIVE_FEEDBACK -> R.string.kto_geefFeedback
        WidgetType.TRANSACTIONS -> R.string.widget_transactions
        // Both imported R classes have the same simple name, so the content one is aliased as
        // ContentR to tell them apart.
        WidgetType.CLASS_SWITCH -> ContentR.string.class_change_widget_title
        // Several types return the same R.string.empty id, so the returned id alone cannot
        // identify which type asked for it.
        WidgetType.PAS -> R.string.empty
        WidgetType.FLEX_COSTS -> R.string.widget_flex_costs
        WidgetType.SAMENREISKORTING -> R.string.empty
        WidgetType.GREENWHEELS -> R.string.greenwheels_kop
        WidgetType.CARD_NOTIFICATIONS -> R.string.card_notifications_title
        WidgetType.CARD_SETTINGS -> R.string.card_settings_title
        WidgetType.PROMOTE_LOGIN -> R.string.promo_login_title
        WidgetType.LINK_CARD_TO_MIJNNS -> R.string.couple_card_title
        WidgetType.BUSINESS_TAXI -> ContentR.string.global_transport_type_taxi
        WidgetType.FAVORITE_LOCATIONS -> ContentR.string.widget_menu_add_favorite_locations
        WidgetType.HISTORY -> ContentR.string.widget_menu_add_history_card
        WidgetType.TIPS_AND_TRICKS -> R.string.empty
        WidgetType.TRAIN_DETECTION -> ContentR.string.widget_train_detection_new_title
        WidgetType.NS_GO_LOGIN -> R.string.empty
        WidgetType.OV_FIETS -> R.string.empty
        WidgetType.OVPAY_2NDCLASS -> R.string.empty
        WidgetType.NS_GO_ACTIONS -> ContentR.string.menu_item_mijn_ns_go
        WidgetType.PARK_AND_RIDE -> R.string.empty
        WidgetType.EMV_PAYMENT_OVERVIEW -> ContentR.string.widget_ovpay_transaction_overview_title
        WidgetType.LEGACY_CO_TRAVEL_DISCOUNT -> R.string.empty
        WidgetType.CO_TRAVEL_DISCOUNT -> R.string.empty
        WidgetType.PRODUCT_INFO -> R.string.empty
        WidgetType.STOP_CO_TRAVEL_DISCOUNT -> R.string.empty
        WidgetType.CO_TRAVEL_DISCOUNT_BUSINESS -> R.string.empty
        WidgetType.CARD_STATUS -> R.string.empty
    }
}
