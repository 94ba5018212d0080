/*
 * Each click handler publishes one Navigation value, which the screen observes to search, close or
 * open a link. All link clicks pass through openUrl. It emits a string resource id rather than a
 * URL, so the observer must read the string itself. Only registering also reports to analytics,
 * and it does so before navigating.
 */
package nl.ns.android.activity.ovfiets

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import nl.ns.android.activity.ovfiets.domain.OvFietsUrlType
import nl.ns.android.activity.ovfiets.domain.ResolveOvFietsUrl
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.widgets.mijnns.compose.ovfiets.OvFietsAnalytics

/**
 * Turns the clicks of [OvFietsScreen] into navigation; the links open the URL string resource that
 * [ResolveOvFietsUrl] gives for them.
 */
class OvFietsInfoViewModel(
    private val resolveOvFietsUrl: ResolveOvFietsUrl,
    private val ovFietsAnalytics: OvFietsAnalytics,
) : ViewModel(), OvFietsInteraction {

    /**
     * These are the only outcomes a click can have. OpenUrl carries a string resource id, not the
     * URL text.
     */
    sealed interface Navigation {
        data object Search : Navigation
        data object Close : Navigation
        data class OpenUrl(@StringRes val urlResId: Int) : Navigation
    }

    /**
     * Only the read-only LiveData is exposed, so only this view model emits. Setting value
     * directly works only on the main thread, as LiveData requires.
     */
    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    override fun onSearchClicked() {
        _navigation.value = Navigation.Search
    }

    override fun onBackButtonClicked() {
        _navigation.value = Navigation.Close
    }

    override fun onMoreInfoClicked() = openUrl(OvFietsUrlType.MORE_INFO)

    override fun onRegisterClicked() {
        ovFietsAnalytics.onSignupClicked()
        openUrl(OvFietsUrlType.REGISTER)
    }

    override fun onSmartLockMoreInfoClicked() = openUrl(OvFietsUrlType.SMART_LOCK_MORE_INFO)

    override fun onSmartLockFaqClicked() = openUrl(OvFietsUrlType.SMART_LOCK_FAQ)

    private fun openUrl(type: OvFietsUrlType) {
        _navigation.value = Navigation.OpenUrl(resolveOvFietsUrl(type))
    }
}
