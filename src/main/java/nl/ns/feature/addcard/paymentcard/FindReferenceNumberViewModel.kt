/*
 * Turns the acknowledge action into a Finish value set on navigation. Finish is the only
 * Navigation case and carries no data.
 */
package nl.ns.feature.addcard.paymentcard

import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent

class FindReferenceNumberViewModel : ViewModel() {

    val navigation: SingleLiveEvent<Navigation> = SingleLiveEvent()

    fun onIUnderstandSelected() {
        navigation.value = Navigation.Finish
    }

    sealed class Navigation {
        data object Finish : Navigation()
    }
}
