/*
 * Backs an accounts screen that shows consumer and business login state, logs either account out,
 * and manages a driver's license entry tied to an auto-imported business card. updateContent is
 * the central refresh: it reads the login checks, stored profile, cards and accounts, then posts
 * consumerData, businessData and canLogin, and sets the license state through
 * updateBusinessDriversLicenseState. Both logout paths call the authentication service inside
 * runCatching, refresh through updateContent and post notLoggedIn when the other account type is
 * also logged out. A business logout first checks for an active shared-modality ride; if one
 * exists, the request waits on a warning dialog until onConfirmBusinessLogout is called.
 */
package nl.ns.android.ui.accounts

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.lib.mijnns.data.legacy.OvChipCardsPreferences
import nl.ns.android.database.ZakelijkRepository
import nl.ns.android.ui.accounts.model.BusinessData
import nl.ns.android.ui.accounts.model.ConsumerData
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.lib.authentication.data.BusinessAuthentication
import nl.ns.lib.authentication.data.ConsumerAuthentication
import nl.ns.lib.authentication.domain.CheckUserLoggedIn
import nl.ns.lib.cotraveldiscount.domain.usecase.WipeActiveCoTravelDiscountCards
import nl.ns.lib.featuretoggle.domain.FeatureFlag
import nl.ns.lib.featuretoggle.domain.repository.FeatureFlagRepository
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.sharedmodality.domain.driverslicense.model.DriversLicenseState
import nl.ns.lib.sharedmodality.domain.driverslicense.usecase.DeleteDriversLicenseInformation
import nl.ns.lib.sharedmodality.domain.driverslicense.usecase.GetDriversLicenseState
import nl.ns.lib.sharedmodality.domain.use.model.RideState
import nl.ns.lib.sharedmodality.domain.use.usecase.IsThereAnActiveRide
import nl.ns.lib.sharedmodality.domain.use.usecase.ObserveRideDetails

/**
 * observeRideDetails is not stored as a field; it is used once, to build onBusinessLogoutWarning.
 */
class AccountsViewModel(
    private val analyticsTracker: AnalyticsTracker,
    private val zakelijkRepository: ZakelijkRepository,
    private val mijnNsPreferences: MijnNsPreferences,
    private val cardsPreferences: OvChipCardsPreferences,
    private val consumerAuthentication: ConsumerAuthentication,
    private val businessAuthentication: BusinessAuthentication,
    private val checkUserLoggedIn: CheckUserLoggedIn,
    observeRideDetails: ObserveRideDetails,
    private val getDriversLicenseState: GetDriversLicenseState,
    private val deleteDriversLicenseInformation: DeleteDriversLicenseInformation,
    private val isThereAnActiveRide: IsThereAnActiveRide,
    private val wipeActiveCoTravelDiscountCards: WipeActiveCoTravelDiscountCards,
    private val featureFlagRepository: FeatureFlagRepository,
) : ViewModel() {

    val consumerData = SingleLiveEvent<ConsumerData?>()
    val businessData = SingleLiveEvent<BusinessData?>()
    /**
     * Written only by updateBusinessDriversLicenseState; the add and delete license actions read
     * it and do nothing while it is null.
     */
    private val _businessDriversLicenseState = MutableLiveData<BusinessDriversLicenseState?>()
    val businessDriversLicenseState: LiveData<BusinessDriversLicenseState?> =
        _businessDriversLicenseState
    /**
     * distinctUntilChanged drops repeated equal values, so two successive emissions for the same
     * unfinished ride reach observers as a single ActiveSharedModalityRide.
     */
    val onBusinessLogoutWarning: LiveData<OnLogoutWarning?> =
        observeRideDetails().map { details ->
            // A ride that has not ended yet blocks a silent business logout
            if (details != null && details.rideState != RideState.USAGE_ENDED) {
                OnLogoutWarning.ActiveSharedModalityRide
            } else {
                null
            }
        }.distinctUntilChanged().asLiveData()
    /**
     * Set by logOutBusinessClicked when a ride is active, and reset to null by
     * dismissBusinessLogoutWarning.
     */
    val logoutBusinessWarningDialog = SingleLiveEvent<OnLogoutWarning?>()
    val navigate = SingleLiveEvent<Navigate>()
    val notLoggedIn = SingleLiveEvent<Boolean>()
    val canLogin = SingleLiveEvent<Boolean>()

    fun dismissBusinessLogoutWarning() {
        logoutBusinessWarningDialog.value = null
    }

    fun logOutBusinessClicked() {
        analyticsTracker.trackLegacyEvent(
            "Zakelijk",
            "uitloggen",
            "clicked",
            null
        )
        // With an active ride, the logout does not run here; it waits for onConfirmBusinessLogout.
        // Otherwise it runs straight away.
        viewModelScope.launch {
            if (isThereAnActiveRide()) {
                logoutBusinessWarningDialog.value = OnLogoutWarning.ActiveSharedModalityRide
            } else {
                logOutBusiness()
            }
        }
    }

    fun logOutConsumer() {
        analyticsTracker.trackLegacyEvent(
            "Consumer",
            "uitloggen",
            "clicked",
            null
        )
        viewModelScope.launch {
            // Each mapCatching step runs only if the step before it succeeded. A failed logout
            // therefore skips clearing the data and the refresh, and its exception stays inside
            // the Result.
            runCatching {
                consumerAuthentication.logout(true)
            }.mapCatching {
                consumerData.postValue(null)
                wipeActiveCoTravelDiscountCards()
            }.mapCatching {
                updateContent()
                // notLoggedIn means no account is left, so it is posted only when business is
                // logged out as well.
                if (!checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures()) {
                    notLoggedIn.postValue(true)
                }
            }
        }
    }

    fun onAddDriversLicenseSelected() {
        // The stored card number travels with the navigation target so the add screen knows which
        // card it is for.
        _businessDriversLicenseState.value?.let { state ->
            navigate.value = Navigate.AddDriversLicense(state.engravedId)
        }
    }

    fun onConfirmBusinessLogout() {
        // The dialog is cleared first, so it closes before the logout coroutine starts.
        dismissBusinessLogoutWarning()
        viewModelScope.launch {
            logOutBusiness()
        }
    }

    fun onConsumerDataClicked() {
        navigate.postValue(Navigate.Account)
    }

    fun onDeleteDriversLicenseSelected() {
        viewModelScope.launch {
            // After deletion, updateContent rebuilds the license state from the stored business
            // card.
            _businessDriversLicenseState.value?.let { state ->
                deleteDriversLicenseInformation(state.engravedId)
                updateContent()
            }
        }
    }

    fun trackScreen(screenName: String) {
        analyticsTracker.trackLegacyScreenView(screenName)
    }

    fun updateContent() {
        if (!checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) {
            consumerData.postValue(null)
        } else {
            // If the consumer is logged in but there is no stored profile, nothing is posted, and
            // observers keep the previous value.
            mijnNsPreferences.customerProfile?.let { customer ->
                consumerData.postValue(
                    ConsumerData(
                        displayName = customer.displayName,
                        email = customer.emailaddress
                    )
                )
            }
        }

        if (!checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures()) {
            businessData.postValue(null)
            updateBusinessDriversLicenseState(null)
        } else {
            // Picks the first card that is not deleted, was auto-imported and is of BUSINESS type.
            // With no match, cardHolderName is null and the license state ends up null.
            val card = cardsPreferences.getMyOvChipCards().find { card ->
                !card.deleted && card.autoImported && card.type == MyOvChipcard.OvChipcardType.BUSINESS
            }
            // Only the first stored business account supplies the user name.
            val account = zakelijkRepository.getAccounts().firstOrNull()
            businessData.postValue(
                BusinessData(
                    cardHolderName = card?.cardHolderName,
                    userName = account?.gebruikersnaam
                )
            )
            updateBusinessDriversLicenseState(card)
        }
        // True when at least one account type is logged out. For example, consumer in and business
        // out gives true; both in gives false.
        canLogin.postValue(
            checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures().not()
                    || checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures().not()
        )
    }

    private fun updateBusinessDriversLicenseState(card: MyOvChipcard?) {
        // With the flag off, the state is cleared at once. With it on, the lookup runs in a
        // coroutine, so the new state can arrive after updateContent has returned.
        if (featureFlagRepository[FeatureFlag.SingleValue.AddDriversLicense]) {
            val engravedId = card?.cardNumber
            viewModelScope.launch {
                _businessDriversLicenseState.value = engravedId?.let { card ->
                    BusinessDriversLicenseState(
                        engravedId = card,
                        driversLicenseState = getDriversLicenseState(card)
                    )
                }
            }
        } else {
            _businessDriversLicenseState.value = null
        }
    }

    private suspend fun logOutBusiness() {
        // Same chain as the consumer logout: the refresh and the notLoggedIn signal happen only
        // after a successful logout, and a failure leaves the screen state as it was.
        runCatching {
            businessAuthentication.logout(true)
        }.mapCatching {
            updateContent()
            if (!checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()) {
                notLoggedIn.postValue(true)
            }
        }
    }

    enum class OnLogoutWarning {
        ActiveSharedModalityRide
    }

    /**
     * Pairs the card number with its looked-up license state, which may itself be null.
     */
    data class BusinessDriversLicenseState(
        val engravedId: String,
        val driversLicenseState: DriversLicenseState?
    )

    /**
     * Targets emitted once through navigate: the account screen, or the add-license screen for a
     * given card number.
     */
    sealed class Navigate {
        object Account : Navigate()
        data class AddDriversLicense(val engravedId: String) : Navigate()
    }
}
