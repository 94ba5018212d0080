/*
 * Drives a bottom sheet shown after a co-travel discount code could not be generated, starting
 * from the CoTravelCodeException that caused it. The initial state depends on hasNoSubscriptions:
 * either a student-product check with a permission checkbox, or a close-only sheet. The UI reports
 * checkbox and button taps, and the check retries generateCoTravelCode in viewModelScope, toggles
 * a loading flag, and then swaps the state to a success or error variant. A successful retry
 * stores the returned code, which the share button later passes on through a one-shot navigation
 * event. Instances come only from the nested factory, since the constructor is private.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeExceptionButton
import nl.ns.lib.cotraveldiscount.domain.usecase.GenerateCoTravelCode

internal class ShareCoTravelDiscountErrorBottomSheetViewModel private constructor(
    private val initialException: CoTravelCodeException,
    private val ovChipCardNumber: String,
    private val generateCoTravelCode: GenerateCoTravelCode,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics
) : ViewModel() {

    /**
     * Set only by a successful retry in checkStudentProduct; NAVIGATE_TO_SHARE_CODE is offered
     * only by successState, so the code is present whenever that button can be tapped.
     */
    private var discountCode: String? = null

    /**
     * Built at construction from initialException, so the sheet has content before any callback
     * arrives.
     */
    private val stateLiveData = MutableLiveData(createInitialState())
    val state: LiveData<State> = stateLiveData

    /**
     * One-shot events, so a navigation is not replayed to a new observer after a configuration
     * change.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_SHARECODESTUDENTCHECK)
    }

    /**
     * The initial exception keeps its optional link button; errorState builds its message without
     * one.
     */
    private fun CoTravelCodeException.toInlineMessage(isWarning: Boolean) =
        State.InlineMessage(isWarning, title, message, button?.toButton())

    private fun CoTravelCode.SuccessMessage.toInlineMessage() =
        State.InlineMessage(isWarning = false, title = title, message = body)

    private fun CoTravelCodeExceptionButton.toButton() =
        State.InlineMessage.Button(text, url)

    /**
     * Example: hasNoSubscriptions true gives an empty student section, a CHECK_STUDENT_PRODUCT
     * main button and a CANCEL secondary button; false gives no student section and only CLOSE.
     */
    private fun createInitialState() = State(
        sheetHeader = ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_title),
        inlineMessage = initialException.toInlineMessage(true),
        studentContent = if (initialException.hasNoSubscriptions) {
            State.StudentContent(hasPermission = false, showPermissionWarning = false)
        } else {
            null
        },
        mainButton = if (initialException.hasNoSubscriptions) {
            ButtonAction.CHECK_STUDENT_PRODUCT
        } else {
            ButtonAction.CLOSE
        },
        secondaryButton = if (initialException.hasNoSubscriptions) ButtonAction.CANCEL else null
    )

    /**
     * Keeps isMainButtonLoading from the current state, so the spinner stays until
     * setLoading(false) runs after the request.
     */
    private fun successState(
        successMessage: CoTravelCode.SuccessMessage,
        state: State
    ) = state.copy(
        sheetHeader = ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_check_student_title),
        inlineMessage = successMessage.toInlineMessage(),
        studentContent = null,
        mainButton = ButtonAction.NAVIGATE_TO_SHARE_CODE,
        secondaryButton = null
    )

    /**
     * Leaves a warning message and a single CLOSE button, so the user cannot retry from this
     * state.
     */
    private fun errorState(
        throwable: Throwable,
        state: State
    ) = state.copy(
        sheetHeader = ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_check_student_title),
        inlineMessage = (throwable as CoTravelCodeException).run { State.InlineMessage(true, title, message) },
        studentContent = null,
        mainButton = ButtonAction.CLOSE,
        secondaryButton = null
    )

    private fun checkStudentProduct() {
        // A missing student section or an unticked checkbox both block the request and show the
        // warning instead.
        if (stateLiveData.value?.studentContent?.hasPermission != true) {
            showPermissionWarning(true)
            return
        }

        // Clears any warning left by an earlier attempt without the checkbox ticked.
        showPermissionWarning(false)

        viewModelScope.launch {
            // Loading is set before the call and cleared after both outcomes, because the
            // coroutine runs these steps in order.
            setLoading(true)

            // The second argument is true only on this retry path; the Result's success and
            // failure branches below exclude each other.
            generateCoTravelCode(ovChipCardNumber, true).run {
                if (isSuccess) {
                    this@ShareCoTravelDiscountErrorBottomSheetViewModel.coTravelDiscountAnalytics.trackScreen(
                        Avo.ScreenName.COTRAVELDISCOUNT_SHARECODESTUDENTSUCCES
                    )
                    val discountCode = getOrThrow()
                    this@ShareCoTravelDiscountErrorBottomSheetViewModel.discountCode = discountCode.discountCode
                    stateLiveData.update { successState(discountCode.successMessage!!, it) }
                }

                // Only a CoTravelCodeException changes the content; any other failure just ends
                // loading and leaves the current sheet in place.
                exceptionOrNull()?.let { error ->
                    if (error is CoTravelCodeException) {
                        this@ShareCoTravelDiscountErrorBottomSheetViewModel.coTravelDiscountAnalytics.trackScreen(
                            Avo.ScreenName.COTRAVELDISCOUNT_SHARECODESTUDENTERROR
                        )
                        stateLiveData.update { errorState(error, it) }
                    }
                }
            }

            setLoading(false)
        }
    }

    /**
     * When the sheet has no student section, copy on null leaves the state unchanged.
     */
    private fun withStudentPermission(
        hasPermission: Boolean,
        state: State
    ) = state.copy(
        studentContent = state.studentContent?.copy(hasPermission = hasPermission)
    )

    private fun setLoading(isLoading: Boolean) {
        stateLiveData.update { withLoading(isLoading, it) }
    }

    private fun withLoading(
        isLoading: Boolean,
        state: State
    ) = state.copy(isMainButtonLoading = isLoading)

    private fun showPermissionWarning(showPermissionWarning: Boolean) {
        stateLiveData.update { withPermissionWarning(showPermissionWarning, it) }
    }

    private fun withPermissionWarning(
        showPermissionWarning: Boolean,
        state: State
    ) = state.copy(
        studentContent = state.studentContent?.copy(showPermissionWarning = showPermissionWarning)
    )

    fun onStudentProductCheckPermissionChanged(checked: Boolean) {
        stateLiveData.update { withStudentPermission(checked, it) }
    }

    fun onActionButtonClicked(buttonAction: ButtonAction) {
        when (buttonAction) {
            ButtonAction.CHECK_STUDENT_PRODUCT -> checkStudentProduct()
            ButtonAction.CLOSE,
            ButtonAction.CANCEL -> navigationEvent.value = Navigation.Dismiss
            ButtonAction.NAVIGATE_TO_SHARE_CODE -> {
                // Dismiss is emitted first, then the share page with the stored code.
                navigationEvent.value = Navigation.Dismiss
                navigationEvent.value = Navigation.ShareCoTravelDiscountCodePage(discountCode!!)
            }
        }
    }

    fun onCloseButtonClicked() {
        navigationEvent.value = Navigation.Dismiss
    }

    /**
     * A message button without a URL does nothing.
     */
    fun onInlineMessageButtonClicked(url: String?) {
        url?.let { navigationEvent.value = Navigation.OpenInAppBrowser(it) }
    }

    /**
     * Carries the constructor arguments so the framework can create the view model with its
     * private constructor.
     */
    class CoTravelDiscountBottomSheetFactory(
        private val exception: CoTravelCodeException,
        private val ovChipCardNumber: String,
        private val generateCoTravelCode: GenerateCoTravelCode,
        private val analytics: CoTravelDiscountAnalytics
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras
        ): T = ShareCoTravelDiscountErrorBottomSheetViewModel(
            exception,
            ovChipCardNumber,
            generateCoTravelCode,
            analytics
        ) as T
    }
}
