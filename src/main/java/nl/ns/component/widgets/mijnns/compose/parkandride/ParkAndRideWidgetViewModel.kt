/*
 * Turns widget clicks into one-off navigation events on a SingleLiveEvent that the widget
 * observes. The FAQ link yields a Browser event carrying the resource URL, and the search button
 * yields the WelneTia park-and-ride event.
 */
package nl.ns.component.widgets.mijnns.compose.parkandride

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent

class ParkAndRideWidgetViewModel(private val getParkAndRideMoreUrl: GetParkAndRideMoreUrl) :
    ViewModel() {
    sealed class Navigation {
        data class Browser(val url: String) : Navigation()
        object WelneTiaWithParkAndRide : Navigation()
    }

    var navigation = SingleLiveEvent<Navigation>()

    fun onFAQLinkClicked() {
        viewModelScope.launch {
            val url = getParkAndRideMoreUrl()
            navigation.value = Navigation.Browser(url)
        }
    }

    fun onSearchForParkAndRideClicked() {
        navigation.value = Navigation.WelneTiaWithParkAndRide
    }
}
