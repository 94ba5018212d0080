/*
 * Lists the widget types, each with a string code, an upper count limit, a dynamic flag and a
 * numeric itemId. The add-menu label and menu visibility are delegated to use cases. A private
 * KoinComponent in the companion object resolves them lazily, so Koin must be started before
 * getAddMenuResourceId or shouldShowInAddWidgetMenu is first called.
 */
package nl.ns.lib.widgets.domain

import nl.ns.lib.widgets.domain.usecase.GetAddMenuStringResId
import nl.ns.lib.widgets.domain.usecase.ShouldShowInAddWidgetMenu
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

enum class WidgetType(
    val code: String,
    val maximum: Int,
    private val dynamic: Boolean,
    @JvmField val itemId: Int,
) {
    /**
     * The itemId values skip 3 and 20 and do not follow declaration order (CO_TRAVEL_DISCOUNT is
     * declared last with 34), so ordinal and itemId must not be used interchangeably.
     */
    DIRECT_NAAR("directNaarCard", 1, true, 1),
    /**
     * FAVORITE_STOPS is the only type whose maximum is above 1.
     */
    FAVORITE_STOPS("favoriteStopsCard", 3, true, 2),
    CURRENT_MIJNNS_BALANCE("currentBalanceCard", 1, true, 4),
    TICKET("ticketCard", 1, true, 5),
    GIVE_FEEDBACK("giveFeedbackKto3", 1, true, 6),
    TRANSACTIONS("transactionsCard", 1, true, 7),
    CLASS_SWITCH("classSwitchCard", 1, true, 8),
    PAS("pasCard", 1, true, 9),
    FLEX_COSTS("flexCostsCard", 1, true, 10),
    SAMENREISKORTING("smenreiskortingCard", 1, true, 11),
    GREENWHEELS("greenwheels", 1, false, 12),
    CARD_NOTIFICATIONS("cardnotifications", 1, false, 13),
    CARD_SETTINGS("cardsettings", 1, false, 14),
    PROMOTE_LOGIN("promotelogin", 1, false, 15),
    LINK_CARD_TO_MIJNNS("linkcardtomijnns", 1, false, 16),
    BUSINESS_TAXI("businesstaxi", 1, false, 17),
    FAVORITE_LOCATIONS("favoritelocations", 1, true, 18),
    HISTORY("travelhistory", 1, true, 19),
    TIPS_AND_TRICKS("tipsAndTricks", 1, true, 21),
    TRAIN_DETECTION("trainDetection", 1, true, 22),
    NS_GO_LOGIN("nsgo", 1, true, 23),
    OV_FIETS("ov_fiets", 1, false, 24),
    OVPAY_2NDCLASS("ovpay_secondclass", 1, true, 25),
    NS_GO_ACTIONS("nsgo_actions", 1, true, 26),
    PARK_AND_RIDE("park_and_ride", 1, false, 27),
    EMV_PAYMENT_OVERVIEW("payment_overview", 1, false, 28),
    LEGACY_CO_TRAVEL_DISCOUNT("co_travel_discount", 1, true, 29),
    PRODUCT_INFO("product_info", 1, false, 30),
    STOP_CO_TRAVEL_DISCOUNT("stop_co_travel_discount", 1, true, 31),
    CO_TRAVEL_DISCOUNT_BUSINESS("co_travel_discount_business", 1, true, 32),
    CARD_STATUS("card_status", 1, false, 33),
    CO_TRAVEL_DISCOUNT("co_travel_discount_new", 1, true, 34),
    ;

    /**
     * Fetches the injected use case and invokes it with this constant.
     */
    fun getAddMenuResourceId(): Int = koinLocator.getAddMenuStringResIdUseCase()(this)

    fun isDynamic(): Boolean = dynamic

    /**
     * Strict comparison: for FAVORITE_STOPS (maximum 3), a current count of 2 gives true and a
     * count of 3 gives false.
     */
    fun isNotMaximumReached(current: Int): Boolean = current < maximum

    fun shouldShowInAddWidgetMenu(): Boolean = koinLocator.getShouldShowUseCase()(this)

    /**
     * Implementing KoinComponent is what makes the inject extension available to the companion's
     * lazy fields.
     */
    private class UseCaseLocator : KoinComponent {
        fun getAddMenuStringResIdUseCase(): GetAddMenuStringResId = addMenuStringResIdUseCaseLazy.value
        fun getShouldShowUseCase(): ShouldShowInAddWidgetMenu = shouldShowUseCaseLazy.value
    }

    companion object {
        /**
         * Companion initializers run in textual order, so koinLocator must stay above the two
         * inject calls that use it.
         */
        private val koinLocator = UseCaseLocator()

        /**
         * inject returns a Lazy, so nothing is resolved until the first .value access from
         * UseCaseLocator.
         */
        private val shouldShowUseCaseLazy = koinLocator.inject<ShouldShowInAddWidgetMenu>()
        private val addMenuStringResIdUseCaseLazy = koinLocator.inject<GetAddMenuStringResId>()
    }
}
