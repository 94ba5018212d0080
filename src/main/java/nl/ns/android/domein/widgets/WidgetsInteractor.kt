/*
 * Builds the list of widget configurations shown for a card, or for no card, by loading the stored
 * list from WidgetConfigurationRepository and then adding default widgets chosen by card type,
 * login state, card properties and feature flags. retrieveWidgets picks one of the private
 * with…Widgets extension functions by adapter type. Each of these copies the loaded list and calls
 * addIfNotExists, so stored entries and their order stay as they are and only missing widget types
 * are added. saveWidgets writes a list back for a card number.
 */
package nl.ns.android.domein.widgets

import androidx.annotation.CheckResult
import io.reactivex.Completable
import io.reactivex.Single
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.component.widgets.mijnns.configuration.WidgetConfiguration
import nl.ns.component.widgets.mijnns.configuration.WidgetConfigurationRepository
import nl.ns.component.widgets.mijnns.configuration.WidgetType
import nl.ns.feature.mijnns.mijnns.cards.CardsAdapterType
import nl.ns.lib.account.domain.model.feature.AvailableProduct
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import timber.log.Timber

class WidgetsInteractor(
    private val widgetConfigurationRepository: WidgetConfigurationRepository,
    private val mijnNsPreferences: MijnNsPreferences,
    private val featureFlagRepository: FeatureFlagRepository
) {

    /**
     * Duplicates are checked by widget type only, so a stored entry of the same type always wins
     * over the default. New entries get an empty string and 0 for the other two constructor
     * arguments. Without a position they go to the end of the list.
     */
    private fun MutableList<WidgetConfiguration>.addIfNotExists(
        widgetType: WidgetType,
        positionToInsert: Int? = null
    ) {
        val containsWidget = this.any { it.widgetType == widgetType }
        if (!containsWidget) {
            val widgetToAdd = WidgetConfiguration(widgetType, "", 0)
            if (positionToInsert != null) {
                // positionToInsert must lie in 0..size, or MutableList.add throws
                // IndexOutOfBoundsException.
                this.add(positionToInsert, widgetToAdd)
            } else {
                this.add(widgetToAdd)
            }
        }
    }

    /**
     * Returns the position directly after the current balance widget, or 0 when that widget is absent.
     *
     * @return an integer representing the position where the ov-fiets widget can be added
     */
    private fun List<WidgetConfiguration>.indexAfterCheckInOutWidget(): Int {
        // indexOfFirst gives -1 when no balance widget exists, so the +1 yields 0 and OV_FIETS
        // lands at the front. With the balance widget at index 2, the result is 3.
        return this.indexOfFirst { it.widgetType == WidgetType.CURRENT_MIJNNS_BALANCE } + 1
    }

    /**
     * Widgets are appended in call order, so this sequence sets their default order. The OV_FIETS
     * position is computed after the balance widget may have been added above, so it is placed
     * right behind it.
     */
    @CheckResult
    private fun List<WidgetConfiguration>.withBusinessWidgets(
        card: MyOvChipcard
    ): List<WidgetConfiguration> {
        return toMutableList().apply {
            if (mijnNsPreferences.isZakelijkIngelogd()) {
                if (card.isNsGo)
                    addIfNotExists(WidgetType.NS_GO_ACTIONS)
                addIfNotExists(WidgetType.CURRENT_MIJNNS_BALANCE)
                addIfNotExists(WidgetType.TRANSACTIONS)

                // CLASS_SWITCH is added unconditionally when this flag is on. When it is off, the
                // check inside the businessCard block adds it only if the card offers the
                // CLASS_SWITCH product, so at most one of the two paths adds it.
                if (featureFlagRepository.get(FeatureFlag.SingleValue.RedesignClassChangeBff))
                    addIfNotExists(WidgetType.CLASS_SWITCH)
                // A null businessCard skips the product-based widgets; the other business widgets
                // above are still added.
                card.businessCard?.let { businessCard ->
                    val availableProducts = businessCard.availableProducts
                    if (!featureFlagRepository.get(FeatureFlag.SingleValue.RedesignClassChangeBff) && availableProducts.contains(
                            AvailableProduct.CLASS_SWITCH
                        )
                    ) {
                        addIfNotExists(WidgetType.CLASS_SWITCH)
                    }
                    if (availableProducts.contains(AvailableProduct.GREENWHEELS)) {
                        addIfNotExists(WidgetType.GREENWHEELS)
                    }
                    if (businessCard.canGenerateCoTravelDiscountCode && featureFlagRepository.get(
                            FeatureFlag.SingleValue.CoTravelDiscount
                        )
                    ) {
                        addIfNotExists(WidgetType.CO_TRAVEL_DISCOUNT_BUSINESS)
                    }
                }
            } else {
                addIfNotExists(WidgetType.PROMOTE_LOGIN)
            }
            if (featureFlagRepository.get(FeatureFlag.SingleValue.OvFietsWidget)) {
                addIfNotExists(
                    widgetType = WidgetType.OV_FIETS,
                    positionToInsert = this.indexAfterCheckInOutWidget()
                )
            }
            addIfNotExists(WidgetType.CARD_NOTIFICATIONS)
            addIfNotExists(WidgetType.CARD_SETTINGS)
        }
    }

    @CheckResult
    private fun List<WidgetConfiguration>.withConsumerWidgets(
        card: MyOvChipcard
    ): List<WidgetConfiguration> {
        // STOP_CO_TRAVEL_DISCOUNT depends only on the flag, so it is added whether or not a
        // consumer account is logged in.
        return toMutableList().apply {
            if (featureFlagRepository.get(FeatureFlag.SingleValue.CoTravelDiscount)) {
                addIfNotExists(WidgetType.STOP_CO_TRAVEL_DISCOUNT)
            }
            when {
                // The when branches are checked in order. A logged-in user with a card that was
                // not auto-imported only gets the link prompt. The second branch is reached for
                // logged-in users only when autoImported is true.
                !card.autoImported && mijnNsPreferences.isConsumerAccountIngelogd() -> {
                    addIfNotExists(WidgetType.LINK_CARD_TO_MIJNNS)
                }
                mijnNsPreferences.isConsumerAccountIngelogd() -> {
                    addIfNotExists(WidgetType.CURRENT_MIJNNS_BALANCE)
                    addIfNotExists(WidgetType.TRANSACTIONS)

                    if (featureFlagRepository.get(FeatureFlag.SingleValue.RedesignClassChangeBff))
                        addIfNotExists(WidgetType.CLASS_SWITCH)

                    // The same flag split applies as above: with the redesign flag off,
                    // CLASS_SWITCH depends on the NS Flex feature for this card number.
                    if (mijnNsPreferences.hasNsFlexFeatureOnCard(card.cardNumber)) {
                        addIfNotExists(WidgetType.PARK_AND_RIDE)
                        if (!featureFlagRepository.get(FeatureFlag.SingleValue.RedesignClassChangeBff))
                            addIfNotExists(WidgetType.CLASS_SWITCH)
                    }

                    if (featureFlagRepository.get(FeatureFlag.SingleValue.ProductWidget)) {
                        addIfNotExists(WidgetType.PRODUCT_INFO)
                    }

                    if (featureFlagRepository.get(FeatureFlag.SingleValue.CoTravelDiscount)) {
                        addIfNotExists(WidgetType.CO_TRAVEL_DISCOUNT)
                    }
                }
                else -> {
                    addIfNotExists(WidgetType.PROMOTE_LOGIN)
                }
            }
            // On the else branch, no balance widget is added, so unless one was stored, the insert
            // index is 0.
            if (featureFlagRepository.get(FeatureFlag.SingleValue.OvFietsWidget)) {
                addIfNotExists(
                    widgetType = WidgetType.OV_FIETS,
                    positionToInsert = this.indexAfterCheckInOutWidget()
                )
            }
            addIfNotExists(WidgetType.CARD_NOTIFICATIONS)
            addIfNotExists(WidgetType.CARD_SETTINGS)
        }
    }

    @CheckResult
    private fun List<WidgetConfiguration>.withLoginPromotion(): List<WidgetConfiguration> {
        return toMutableList().apply {
            addIfNotExists(WidgetType.PROMOTE_LOGIN)
        }
    }

    @CheckResult
    private fun List<WidgetConfiguration>.withOVPasConsumerWidgets(): List<WidgetConfiguration> = toMutableList().apply {
        addIfNotExists(WidgetType.CARD_SETTINGS)
    }

    @CheckResult
    private fun List<WidgetConfiguration>.withOVPayWidgets(): List<WidgetConfiguration> = toMutableList().apply {
        // The payment overview and transactions need a logged-in consumer account. OVPAY_2NDCLASS
        // and CARD_SETTINGS are added in every case.
        if (mijnNsPreferences.isConsumerAccountIngelogd()) {
            addIfNotExists(WidgetType.EMV_PAYMENT_OVERVIEW)
            addIfNotExists(WidgetType.TRANSACTIONS)
        }
        addIfNotExists(WidgetType.OVPAY_2NDCLASS)
        addIfNotExists(WidgetType.CARD_SETTINGS)
    }

    fun retrieveNoCardWidgets(): Single<List<WidgetConfiguration>> {
        // fromCallable defers the repository read until subscription. Passing null as the card
        // number loads the list kept for the no-card case, and an exception thrown by the read is
        // emitted as an error.
        return Single.fromCallable {
            widgetConfigurationRepository.retrieveWidgets(null)
        }.map { widgetList ->
            when {
                // if user is not logged in, promote logging in
                !mijnNsPreferences.isLoggedIn() -> widgetList.withLoginPromotion()
                else -> widgetList
            }
        }
    }

    fun retrieveWidgets(
        card: MyOvChipcard,
        type: CardsAdapterType
    ): Single<List<WidgetConfiguration>> {
        // The repository is read lazily per subscription. Any error from reading or mapping is
        // logged as a warning by doOnError and still passed on to the subscriber. Adapter types
        // not listed in the when return the stored list unchanged.
        return Single.fromCallable {
            widgetConfigurationRepository.retrieveWidgets(card.cardNumber)
        }.map { widgetList ->
            when (type) {
                CardsAdapterType.CONSUMER -> widgetList.withConsumerWidgets(card)
                CardsAdapterType.BUSINESS -> widgetList.withBusinessWidgets(card)
                CardsAdapterType.OVPAY -> widgetList.withOVPayWidgets()
                CardsAdapterType.OV_PAS_CONSUMER -> widgetList.withOVPasConsumerWidgets()
                else -> widgetList
            }
        }.doOnError { Timber.w(it) }
    }

    /**
     * Nothing is persisted until the Completable is subscribed. The return value of persistWidgets
     * is ignored, and an exception it throws becomes the Completable's error.
     */
    fun saveWidgets(widgets: List<WidgetConfiguration>, cardNumber: String): Completable =
        Completable.fromCallable { widgetConfigurationRepository.persistWidgets(widgets, cardNumber) }
}
