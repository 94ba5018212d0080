/*
 * Requests a drivers license verification URL for an engraved id and reports progress through
 * idNowUrlState. On success it also emits a one-off navigation to that URL. requestUrl sets
 * Loading right away, then in viewModelScope sets Start and navigation, or logs the failure and
 * sets Error.
 */
package nl.ns.feature.welnetia.sharedmodality.onboarding.driverslicense

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.lib.sharedmodality.domain.driverslicense.usecase.GetDriversLicenseVerificationUrl
import timber.log.Timber

class StartDriversLicenseVerificationViewModel(
    private val getDriversLicenseVerificationUrl: GetDriversLicenseVerificationUrl
) : ViewModel() {

    val navigation = SingleLiveEvent<Navigation>()

    private val urlState = MutableLiveData<IdNowUrlState>()
    /**
     * The state is exposed as read-only LiveData, so only this view model writes it.
     */
    val idNowUrlState = urlState as LiveData<IdNowUrlState>

    fun requestUrl(engravedId: String) {
        // Loading is set before launching, so observers see it before any result arrives.
        urlState.value = IdNowUrlState.Loading

        viewModelScope.launch {
            getDriversLicenseVerificationUrl.invoke(engravedId)
                .onSuccess { url ->
                    urlState.value = IdNowUrlState.Start
                    // Start is set before the navigation value, so state observers update first.
                    navigation.value = Navigation.IdNow(url)
                }
                .onFailure { exception ->
                    Timber.e(exception)
                    // On failure no navigation is emitted, and the exception is only logged.
                    urlState.value = IdNowUrlState.Error
                }
        }
    }

    sealed class Navigation {
        data class IdNow(val url: String) : Navigation()
    }

    sealed class IdNowUrlState {
        object Loading : IdNowUrlState()
        object Start : IdNowUrlState()
        object Error : IdNowUrlState()
    }
}
