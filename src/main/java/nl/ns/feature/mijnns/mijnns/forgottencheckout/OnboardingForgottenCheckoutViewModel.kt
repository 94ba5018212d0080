/*
 * Turns user actions and permission outcomes into one-shot Navigation events that the activity
 * observes; only onCompleted reports that permission was granted.
 */
package nl.ns.feature.mijnns.mijnns.forgottencheckout

import androidx.lifecycle.ViewModel
import nl.ns.component.common.viewmodel.SingleLiveEvent

class OnboardingForgottenCheckoutViewModel : ViewModel() {
    val navigation = SingleLiveEvent<Navigation>()

    fun onCancelClicked() {
        navigation.value = Navigation.Close(hasPermission = false)
    }

    fun onCloseClicked() {
        navigation.value = Navigation.Close(hasPermission = false)
    }

    fun onCompleted() {
        navigation.value = Navigation.Close(hasPermission = true)
    }

    fun onNextClicked() {
        navigation.value = Navigation.Next
    }

    fun onOpenPrivacyStatementClicked() {
        navigation.value = Navigation.PrivacyStatement
    }

    sealed class Navigation {
        data object PrivacyStatement : Navigation()
        data object Next : Navigation()

        /**
         * Cancel and close both send false here, so the activity cannot tell them apart.
         */
        data class Close(val hasPermission: Boolean) : Navigation()
    }
}
