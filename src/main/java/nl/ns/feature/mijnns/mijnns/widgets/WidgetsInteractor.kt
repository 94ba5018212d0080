/*
 * Builds the widget list for a card screen by merging the widgets stored for that card with the
 * widgets its card type and login state require. retrieveWidgets loads the stored list, picks one
 * builder by adapter type, and each builder copies the list and appends only the widget types
 * still missing, in the order it calls them. Stored widgets keep their positions, and new ones go
 * to the end, except that OV_FIETS is inserted right after the balance widget. All public calls
 * switch to the background dispatcher and report their outcome as a Result. saveWidgets writes a
 * list back to the repository for one card number.
 */
package nl.ns.feature.mijnns.mijnns.widgets

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.ns.component.widgets.configuration.WidgetConfiguration
import nl.ns.component.widgets.configuration.WidgetConfigurationRepository
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterType
import nl.ns.framework.account.legacy.MijnNsPreferences
import nl.ns.framework.featureflag.FeatureFlag.SingleValue
import nl.ns.framework.featureflag.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.widgets.domain.WidgetType
import nl.ns.lib.widgets.domain.WidgetType.*
import timber.log.Timber

class WidgetsInteractor(
    private val widgetConfigurationRepository: WidgetConfigurationRepository,
    private val featureFlagRepository: FeatureFlagRepository,
    private val mijnNsPreferences: MijnNsPreferences,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
) {

    /**
     * Matches on widget type alone, so a stored entry of that type blocks a second one whatever
     * its other fields hold. New entries are built with an empty string and zero.
     */
    private fun MutableList<WidgetConfiguration>.addIfMissing(
        widgetType: WidgetType,
        atPos: Int? = null,
    ) {
        if (find { it.widgetType == widgetType } == null) {
            if (atPos != null) {
                // atPos must lie in 0..size, or add throws IndexOutOfBoundsException.
                add(atPos, WidgetConfiguration(widgetType, "", 0))
            } else {
                add(WidgetConfiguration(widgetType, "", 0))
            }
        }
    }

    // Yields 0 when there is no balance widget in the list.
    private fun List<WidgetConfiguration>.getIndexAfterBalanceWidget(): Int {
        return indexOfFirst { it.widgetType == CURRENT_MIJNNS_BALANCE } + 1
    }

    private fun buildBusinessWidgets(widgets: List<WidgetConfiguration>, card: MyOvChipcard) = widgets.toMutableList().apply {
        // A business card that is not logged in as business gets only the login prompt plus the
        // shared trailing widgets.
        if (mijnNsPreferences.isZakelijkIngelogd()) {
            if (card.isNsGo()) {
                addIfMissing(NS_GO_ACTIONS)
            }
            addIfMissing(CURRENT_MIJNNS_BALANCE)
            addIfMissing(TRANSACTIONS)
            addIfMissing(CLASS_SWITCH)
            if (card.businessCard != null) {
                // The feature flag picks one of two discount widget types, and only when the card
                // has a business card attached.
                if (featureFlagRepository[SingleValue.CoTravelDiscountWidget]) {
                    addIfMissing(CO_TRAVEL_DISCOUNT)
                } else {
                    addIfMissing(CO_TRAVEL_DISCOUNT_BUSINESS)
                }
            }
        } else {
            addIfMissing(PROMOTE_LOGIN)
        }

        // The index is computed before the presence check. For example, if the balance widget sits
        // at index 2, OV_FIETS goes in at 3. With no balance widget it goes in at 0, the top of
        // the list.
        addIfMissing(OV_FIETS, getIndexAfterBalanceWidget())
        addIfMissing(CARD_NOTIFICATIONS)
        addIfMissing(CARD_SETTINGS)
    }

    private fun buildConsumerWidgets(widgets: List<WidgetConfiguration>, card: MyOvChipcard) = widgets.toMutableList().apply {
        addIfMissing(STOP_CO_TRAVEL_DISCOUNT)
        // A consumer who is logged in but whose card is not auto-imported gets only the link-card
        // widget from this branch. The balance and related widgets need both conditions to hold.
        if (!card.autoImported && mijnNsPreferences.isConsumerAccountIngelogd()) {
            addIfMissing(LINK_CARD_TO_MIJNNS)
        } else if (mijnNsPreferences.isConsumerAccountIngelogd()) {
            addIfMissing(CURRENT_MIJNNS_BALANCE)
            addIfMissing(TRANSACTIONS)
            addIfMissing(CLASS_SWITCH)
            // PARK_AND_RIDE depends on a per-card flag held in preferences, looked up by card
            // number.
            if (mijnNsPreferences.hasNsFlexFeatureOnCard(card.cardNumber)) {
                addIfMissing(PARK_AND_RIDE)
            }
            addIfMissing(PRODUCT_INFO)
            if (featureFlagRepository[SingleValue.CoTravelDiscountWidget]) {
                addIfMissing(CO_TRAVEL_DISCOUNT)
            } else {
                addIfMissing(LEGACY_CO_TRAVEL_DISCOUNT)
            }
        } else {
            addIfMissing(PROMOTE_LOGIN)
        }

        addIfMissing(OV_FIETS, getIndexAfterBalanceWidget())
        addIfMissing(CARD_NOTIFICATIONS)
        addIfMissing(CARD_SETTINGS)
    }

    private fun buildOvPasBusinessWidgets(widgets: List<WidgetConfiguration>, card: MyOvChipcard) = widgets.toMutableList().apply {
        if (mijnNsPreferences.isZakelijkIngelogd()) {
            addIfMissing(CARD_STATUS)
            if (card.isNsGo()) {
                addIfMissing(NS_GO_ACTIONS)
            }
            addIfMissing(CURRENT_MIJNNS_BALANCE)
            addIfMissing(TRANSACTIONS)
            addIfMissing(CLASS_SWITCH)
            addIfMissing(CO_TRAVEL_DISCOUNT_BUSINESS)
        } else {
            addIfMissing(PROMOTE_LOGIN)
        }

        addIfMissing(OV_FIETS, getIndexAfterBalanceWidget())
        addIfMissing(CARD_NOTIFICATIONS)
        addIfMissing(CARD_SETTINGS)
    }

    /**
     * Needs no login check and no card data, so every missing widget in this fixed set is
     * appended.
     */
    private fun buildOvPasConsumerWidgets(widgets: List<WidgetConfiguration>) = widgets.toMutableList().apply {
        addIfMissing(CARD_STATUS)
        addIfMissing(CURRENT_MIJNNS_BALANCE)
        addIfMissing(TRANSACTIONS)
        addIfMissing(CLASS_SWITCH)
        addIfMissing(PRODUCT_INFO)
        addIfMissing(CARD_NOTIFICATIONS)
        addIfMissing(CARD_SETTINGS)
    }

    private fun buildOvpayWidgets(widgets: List<WidgetConfiguration>) = widgets.toMutableList().apply {
        // Payment overview and transactions are added only for a logged-in consumer account. The
        // 2nd-class and settings widgets are added in every case.
        if (mijnNsPreferences.isConsumerAccountIngelogd()) {
            addIfMissing(EMV_PAYMENT_OVERVIEW)
            addIfMissing(TRANSACTIONS)
        }
        addIfMissing(OVPAY_2NDCLASS)
        addIfMissing(CARD_SETTINGS)
    }

    suspend fun retrieveNoCardWidgets() = runCatching {
        withContext(backgroundDispatcher) {
            // A logged-out user gets a single login prompt, and a logged-in user gets an empty
            // list.
            if (!mijnNsPreferences.isLoggedIn) {
                listOf(WidgetConfiguration(PROMOTE_LOGIN, "", 0))
            } else {
                emptyList()
            }
        }
    }

    suspend fun retrieveWidgets(card: MyOvChipcard, cardsAdapterType: CardsAdapterType): Result<List<WidgetConfiguration>> =
        withContext(backgroundDispatcher) {
            // This read sits outside the try, so a throw here reaches the caller instead of
            // becoming a failure Result.
            val widgets = widgetConfigurationRepository.getCurrentWidgets(card.cardNumber)

            try {
                // Adapter types not listed here return the stored list unchanged.
                val orderedWidgets = when (cardsAdapterType) {
                    CardsAdapterType.CONSUMER -> buildConsumerWidgets(widgets, card)
                    CardsAdapterType.BUSINESS -> buildBusinessWidgets(widgets, card)
                    CardsAdapterType.OVPAY -> buildOvpayWidgets(widgets)
                    CardsAdapterType.OV_PAS_CONSUMER -> buildOvPasConsumerWidgets(widgets)
                    CardsAdapterType.OV_PAS_BUSINESS -> buildOvPasBusinessWidgets(widgets, card)
                    else -> widgets
                }
                Result.success(orderedWidgets)
            } catch (it: Throwable) {
                // The error is logged and then returned as a failure, so callers must check the
                // Result.
                Timber.e(it)
                Result.failure(it)
            }
        }

    suspend fun saveWidgets(widgets: List<WidgetConfiguration>, cardNumber: String) = runCatching {
        withContext(backgroundDispatcher) {
            widgetConfigurationRepository.persistWidgets(widgets, cardNumber)
        }
    }
}
