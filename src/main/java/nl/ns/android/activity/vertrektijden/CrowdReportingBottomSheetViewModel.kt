/*
 * Turns sheet clicks into one-shot navigation events: each handler sets a Navigation value on a
 * SingleLiveEvent, which is exposed read-only as LiveData for the view to observe.
 */
package nl.ns.android.activity.vertrektijden

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import nl.ns.component.common.viewmodel.SingleLiveEvent

class CrowdReportingBottomSheetViewModel : ViewModel() {

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    fun onCloseClicked() {
        _navigation.value = Navigation.CloseBottomSheet
    }

    fun onLinkClicked() {
        _navigation.value = Navigation.MoreInfoWebsite
    }
}
