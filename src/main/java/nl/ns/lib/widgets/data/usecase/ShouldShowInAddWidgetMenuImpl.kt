/*
 * Decides whether a widget type is offered in the add-widget menu. Seven types are always offered
 * and most others never are. TRANSACTIONS, CURRENT_MIJNNS_BALANCE and NS_GO_ACTIONS depend on card
 * data from the two injected use cases, which are queried again on each call.
 */
package nl.ns.lib.widgets.data.usecase

import nl.ns.lib.mijnns.legacy.usecase.GetNsGoCards
import nl.ns.lib.mijnns.legacy.usecase.GetSelectedOrFavoriteCardProperties
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.lib.widgets.domain.usecase.ShouldShowInAddWidgetMenu

class ShouldShowInAddWidgetMenuImpl(
    private val selectedOrFavoriteCardProperties: GetSelectedOrFavoriteCardProperties,
    private val nsGoCards: GetNsGoCards,
) : ShouldShowInAddWidgetMenu {
    override fun invoke(widgetType: WidgetType): Boolean = when (widgetType) {
        WidgetType.FAVORITE_STOPS,
        WidgetType.GIVE_FEEDBACK,
        WidgetType.PAS,
        WidgetType.FAVORITE_LOCATIONS,
        WidgetType.HISTORY,
        WidgetType.TIPS_AND_TRICKS,
        WidgetType.TRAIN_DETECTION,
        -> true

        // True when the selected or favorite card is imported or is a business card. Because of
        // short-circuiting, isBusinessCard is not called when isImported already returns true.
        WidgetType.TRANSACTIONS,
        WidgetType.CURRENT_MIJNNS_BALANCE,
        -> selectedOrFavoriteCardProperties.isImported() || selectedOrFavoriteCardProperties.isBusinessCard()

        // Fetches the NS GO cards on every call and offers the widget only when at least one
        // exists.
        WidgetType.NS_GO_ACTIONS -> nsGoCards().isNotEmpty()

        // Every constant is listed rather than using else, so a new WidgetType must be sorted into
        // a branch before the code compiles.
        WidgetType.DIRECT_NAAR,
        WidgetType.TICKET,
        WidgetType.CLASS_SWITCH,
        WidgetType.FLEX_COSTS,
        WidgetType.SAMENREISKORTING,
        WidgetType.GREENWHEELS,
        WidgetType.CARD_NOTIFICATIONS,
        WidgetType.CARD_SETTINGS,
        WidgetType.PROMOTE_LOGIN,
        WidgetType.LINK_CARD_TO_MIJNNS,
        WidgetType.BUSINESS_TAXI,
        WidgetType.NS_GO_LOGIN,
        WidgetType.OV_FIETS,
        WidgetType.OVPAY_2NDCLASS,
        WidgetType.PARK_AND_RIDE,
        WidgetType.EMV_PAYMENT_OVERVIEW,
        WidgetType.LEGACY_CO_TRAVEL_DISCOUNT,
        WidgetType.CO_TRAVEL_DISCOUNT,
        WidgetType.PRODUCT_INFO,
        WidgetType.STOP_CO_TRAVEL_DISCOUNT,
        WidgetType.CO_TRAVEL_DISCOUNT_BUSINESS,
        WidgetType.CARD_STATUS,
        -> false
    }
}
