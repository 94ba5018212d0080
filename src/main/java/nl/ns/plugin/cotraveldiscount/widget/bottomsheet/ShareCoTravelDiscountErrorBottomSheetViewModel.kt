/*
 * Drives a bottom sheet shown after a co-travel code request failed: the initial exception becomes
 * a State, and the sheet reads `state` and `navigation` and reports clicks back. When the
 * exception flags no subscriptions, the user must tick a permission box and press the main button,
 * which retries code generation and swaps in a success or error state. A successful retry keeps
 * the discount code here for the later share-code navigation. Every state change goes through
 * `mutableState.update` with copy helpers on State.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.update
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCode
import nl.ns.lib.cotraveldiscount.domain.model.CoTravelCodeException
import nl.ns.lib.cotraveldiscount.domain.usecase.GenerateCoTravelCode
import nl.ns.plugin.cotraveldiscount.R
import nl.ns.plugin.cotraveldiscount.analytics.CoTravelDiscountAnalytics

internal class ShareCoTravelDiscountErrorBottomSheetViewModel(
    private val initialException: CoTravelCodeException,
    private val ovChipCardNumber: String,
    private val generateCoTravelCode: GenerateCoTravelCode,
    private val coTravelDiscountAnalytics: CoTravelDiscountAnalytics,
) : ViewModel() {
    /**
     * Built at construction, so buildInitialState reads the constructor parameters before any
     * click arrives.
     */
    private val mutableState = MutableLiveData(buildInitialState())
    val state: LiveData<State> = mutableState

    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    /**
     * Null until a retry succeeds; it is set before the state switches to NAVIGATE_TO_SHARE_CODE,
     * so that button only appears once a code is stored.
     */
    private var discountCode: String? = null

    @Suppress("UNCHECKED_CAST")
    class Factory(
        private val exception: CoTravelCodeException,
        private val ovChipCardNumber: String,
        private val generateCoTravelCode: GenerateCoTravelCode,
        private val analytics: CoTravelDiscountAnalytics,
    ) : ViewModelProvider.Factory {
        /**
         * Ignores modelClass and always builds this view model, cast to whatever T the caller
         * asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ShareCoTravelDiscountErrorBottomSheetViewModel(
                initialException = exception,
                ovChipCardNumber = ovChipCardNumber,
                generateCoTravelCode = generateCoTravelCode,
                coTravelDiscountAnalytics = analytics,
            ) as T
        }
    }

    fun onActionButtonClicked(buttonAction: ButtonAction) {
        when (buttonAction) {
            ButtonAction.CHECK_STUDENT_PRODUCT -> {
                checkStudentPermission()
            }

            ButtonAction.CANCEL,
            ButtonAction.CLOSE,
            -> {
                navigationEvent.value = Navigation.Dismiss
            }

            // Dismiss is emitted first, then the share page with the stored code, so the observer
            // gets both navigations in that order.
            ButtonAction.NAVIGATE_TO_SHARE_CODE -> {
                navigationEvent.value = Navigation.Dismiss
                navigationEvent.value = Navigation.ShareCoTravelDiscountCodePage(discountCode!!)
            }
        }
    }

    fun onCloseButtonClicked() {
        navigationEvent.value = Navigation.Dismiss
    }

    /**
     * A null url, as for an inline message without a link, triggers no navigation.
     */
    fun onInlineMessageButtonClicked(url: String?) {
        if (url != null) {
            navigationEvent.value = Navigation.OpenInAppBrowser(url)
        }
    }

    /**
     * Has no effect once studentContent is null, for example after a success or error state,
     * because the copy goes through a safe call.
     */
    fun onStudentProductCheckPermissionChanged(checked: Boolean) {
        mutableState.update { it.withHasPermission(checked) }
    }

    fun trackScreen() {
        coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_SHARECODESTUDENTCHECK)
    }

    private fun checkStudentPermission() {
        // A null state or an unticked box counts as no permission and only shows the warning, with
        // no request made.
        if (state.value?.studentContent?.hasPermission == true) {
            setPermissionWarning(false)
            viewModelScope.launch {
                // Loading is set back to false after either outcome has been applied.
                setLoading(true)

                generateCoTravelCode(ovChipCardNumber, true)
                    .onSuccess { coTravelCode ->
                        discountCode = coTravelCode.discountCode
                        coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_SHARECODESTUDENTSUCCES)
                        mutableState.update { it.successState(coTravelCode.successMessage!!) }
                    }
                    .onFailure {
                        if (it is CoTravelCodeException) {
                            coTravelDiscountAnalytics.trackScreen(Avo.ScreenName.COTRAVELDISCOUNT_SHARECODESTUDENTERROR)
                            mutableState.update { state -> state.errorState(it) }
                        }
                    }

                setLoading(false)
            }
        } else {
            setPermissionWarning(true)
        }
    }

    /**
     * Example: hasNoSubscriptions true gives an empty StudentContent, main CHECK_STUDENT_PRODUCT
     * and secondary CANCEL; false gives no student content, main CLOSE and no secondary button.
     * Title, message and optional button are copied from the exception.
     */
    private fun buildInitialState(): State {
        val hasNoSubscriptions = initialException.hasNoSubscriptions

        return State(
            sheetHeader = ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_title),
            inlineMessage = State.InlineMessage(
                title = initialException.title,
                message = initialException.message,
                button = initialException.button?.let { button ->
                    State.InlineMessage.Button(
                        text = button.text,
                        url = button.url,
                    )
                },
            ),
            studentContent = if (hasNoSubscriptions) State.StudentContent() else null,
            mainButton = if (hasNoSubscriptions) ButtonAction.CHECK_STUDENT_PRODUCT else ButtonAction.CLOSE,
            secondaryButton = if (hasNoSubscriptions) ButtonAction.CANCEL else null,
        )
    }

    private fun State.withHasPermission(hasPermission: Boolean): State {
        return copy(
            studentContent = studentContent?.copy(
                hasPermission = hasPermission,
            ),
        )
    }

    private fun setLoading(isLoading: Boolean) {
        mutableState.update { it.withLoading(isLoading) }
    }

    private fun State.withLoading(isLoading: Boolean): State {
        return copy(isMainButtonLoading = isLoading)
    }

    private fun setPermissionWarning(showPermissionWarning: Boolean) {
        mutableState.update { it.withPermissionWarning(showPermissionWarning) }
    }

    private fun State.withPermissionWarning(showStudentProductWarning: Boolean): State {
        return copy(
            studentContent = studentContent?.copy(
                showPermissionWarning = showStudentProductWarning,
            ),
        )
    }

    /**
     * Removes the student content and secondary button and leaves NAVIGATE_TO_SHARE_CODE as the
     * only action; isWarning false marks the message as not a warning.
     */
    private fun State.successState(successMessage: CoTravelCode.SuccessMessage): State {
        return copy(
            sheetHeader = ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_check_student_title),
            inlineMessage = State.InlineMessage(
                isWarning = false,
                title = successMessage.title,
                message = successMessage.body,
            ),
            studentContent = null,
            mainButton = ButtonAction.NAVIGATE_TO_SHARE_CODE,
            secondaryButton = null,
        )
    }

    /**
     * Keeps the default warning style with no inline button, and CLOSE as the only action.
     */
    private fun State.errorState(exception: CoTravelCodeException): State {
        return copy(
            sheetHeader = ResString.ResId(R.string.co_travel_discount_widget_bottom_sheet_check_student_title),
            inlineMessage = State.InlineMessage(
                title = exception.title,
                message = exception.message,
            ),
            studentContent = null,
            mainButton = ButtonAction.CLOSE,
            secondaryButton = null,
        )
    }
}
