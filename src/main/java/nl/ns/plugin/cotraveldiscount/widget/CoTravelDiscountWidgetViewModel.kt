/*
 * Turns a give-or-receive button click into a one-shot navigation event, which the widget's
 * composable collects and turns into real navigation.
 */
package nl.ns.plugin.cotraveldiscount.widget

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class CoTravelDiscountWidgetViewModel : ViewModel() {

    /**
     * No replay and no buffer, so an event emitted while nobody is collecting is dropped and is
     * not redelivered later.
     */
    private val mutableNavigation: MutableSharedFlow<Navigation> = MutableSharedFlow()
    val navigation: SharedFlow<Navigation> = mutableNavigation.asSharedFlow()

    fun onGiveReceiveButtonClick() {
        viewModelScope.launch {
            mutableNavigation.emit(Navigation.CoTravelEntryScreen)
        }
    }

    sealed interface Navigation {
        data object CoTravelEntryScreen : Navigation
    }
}
