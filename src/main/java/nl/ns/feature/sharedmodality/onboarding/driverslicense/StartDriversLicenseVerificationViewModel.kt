/*
 * Fetches a verification URL for an engraved id and exposes the outcome as LiveData state plus a
 * navigation event. requestUrl sets Loading at once, then runs the use case in viewModelScope. On
 * success it sets Start and emits IdNow with the returned URL; on failure it logs the error and
 * sets Error.
 */
package nl.ns.feature.sharedmodality.onboarding.driverslicense

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.lib.sharedmodality.domain.driverslicense.usecase.GetDriversLicenseVerificationUrl
import timber.log.Timber

class StartDriversLicenseVerificationViewModel(
    private val verificationUrlUseCase: GetDriversLicenseVerificationUrl,
) : ViewModel() {

    private val navigationEvent: SingleLiveEvent<Navigation> = SingleLiveEvent()
    private val mutableIdNowUrlState: MutableLiveData<IdNowUrlState> = MutableLiveData()

    val idNowUrlState: LiveData<IdNowUrlState> get() = mutableIdNowUrlState
    val navigation: SingleLiveEvent<Navigation> get() = navigationEvent

    fun requestUrl(engravedId: String) {
        mutableIdNowUrlState.value = IdNowUrlState.Loading
        viewModelScope.launch {
            // The use case yields a Result, so exactly one of these branches runs, on
            // viewModelScope's main dispatcher, where setting LiveData value is allowed.
            verificationUrlUseCase(engravedId).onSuccess { videoUrl ->
                mutableIdNowUrlState.value = IdNowUrlState.Start
                // The navigation event is sent after the state is set to Start, and carries the
                // URL from the use case unchanged.
                navigationEvent.value = Navigation.IdNow(videoUrl)
            }.onFailure {
                Timber.e(it)
                mutableIdNowUrlState.value = IdNowUrlState.Error
            }
        }
    }

    sealed class IdNowUrlState {
        object Start : IdNowUrlState()
        object Loading : IdNowUrlState()
        object Error : IdNowUrlState()
    }

    sealed class Navigation {
        data class IdNow(val url: String) : Navigation()
    }
}
