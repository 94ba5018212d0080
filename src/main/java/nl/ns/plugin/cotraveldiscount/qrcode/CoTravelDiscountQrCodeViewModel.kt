/*
 * Holds the state of the QR code screen. The Base64 string given at construction is exposed
 * read-only as a StateFlow, and nothing here changes it afterwards. A close click becomes a
 * ClosePage event on a SharedFlow that the UI collects to navigate. trackScreen reports the screen
 * view to analytics only when a caller invokes it.
 */
package nl.ns.plugin.cotraveldiscount.qrcode

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

internal class CoTravelDiscountQrCodeViewModel(
    qrCodeBase64: String,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {
    private val mutableQrCodeBase64 = MutableStateFlow(qrCodeBase64)
    val qrCodeBase64: StateFlow<String> = mutableQrCodeBase64.asStateFlow()
    /**
     * Created with default settings, so it has no replay and no buffer. An event emitted while no
     * collector is subscribed is lost, and emit suspends until active collectors take it.
     */
    private val mutableNavigation = MutableSharedFlow<Navigation>()
    val navigation: SharedFlow<Navigation> = mutableNavigation.asSharedFlow()

    interface Navigation {
        data object ClosePage : Navigation
    }

    fun onCloseButtonClicked() {
        // Emitting is launched in viewModelScope because emit suspends. Any pending emit is
        // cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            mutableNavigation.emit(Navigation.ClosePage)
        }
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_SCANQRCODE)
    }
}
