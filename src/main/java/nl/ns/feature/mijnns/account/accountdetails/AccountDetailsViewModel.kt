/*
 * Drives the account details screen by loading account info from a cache, either as cached or
 * after a network refresh, and mapping it into display sections. The result is exposed as a state
 * flow, alongside a toast flow and one-shot navigation events. Loads are serialized by a mutex,
 * and each one sets Loading before any Success or Error. Item clicks become browser, edit or
 * dialog actions. An edit result shows a toast and reloads from the network, and after a real
 * change it schedules a survey navigation two seconds later.
 */
package nl.ns.feature.mijnns.account.accountdetails

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.mijnns.account.R
import nl.ns.feature.mijnns.account.accountdetails.usecase.MapAccountDetailSections
import nl.ns.feature.mijnns.account.edit.ConsumerAccountInfoCache
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.feedback.EmbeddedProperty
import nl.ns.framework.feedback.QualtricsIntercept
import nl.ns.framework.feedback.StringProperty
import nl.ns.framework.localization.ResString

internal class AccountDetailsViewModel(
    private val accountInfoCache: ConsumerAccountInfoCache,
    private val mapSections: MapAccountDetailSections,
    private val analyticsTracker: AnalyticsTracker,
    private val backgroundDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : ViewModel(), AccountDetailsScreenInteraction {
    /**
     * Starts as Loading, so the screen shows progress until a fetch sets a result.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state: StateFlow<State> = mutableState.asStateFlow()

    private val mutableToastState = MutableStateFlow<ToastMessage?>(null)
    val toastState: StateFlow<ToastMessage?> = mutableToastState.asStateFlow()

    private val navigateEvent = SingleLiveEvent<Navigate>()
    val navigate: LiveData<Navigate> = navigateEvent
    private val stateMutex = Mutex()
    /**
     * Remembers the latest emitted navigation, so onEditResult can tell which data type was being
     * edited when it offers the survey.
     */
    private var lastNavigation: Navigate? = null

    private fun emitNavigation(navigation: Navigate) {
        // LiveData value is set directly, so this must run on the main thread.
        navigateEvent.value = navigation
        lastNavigation = navigation
    }

    private suspend fun fetchAccountInfo(fromNetwork: Boolean) {
        // The lock makes a second fetch wait until the first has obtained its result.
        stateMutex.withLock {
            mutableState.value = State.Loading
            // Without a network refresh the cached account info is shown
            if (!fromNetwork) {
                showAccountDetails(accountInfoCache.getAccountInfo())
                return
            }
            // The refresh runs on the background dispatcher, and its Result chooses between
            // showing the details and the DataRetrievalFailure error.
            val result = withContext(backgroundDispatcher) {
                accountInfoCache.refresh()
            }
            result.fold(
                onSuccess = { accountInfo ->
                    showAccountDetails(accountInfo = accountInfo)
                },
                onFailure = {
                    showDataError()
                },
            )
        }
    }

    /**
     * Defaults to a network refresh; passing false re-renders the cached info without a network
     * call.
     */
    fun refresh(fromNetwork: Boolean = true) {
        viewModelScope.launch {
            fetchAccountInfo(fromNetwork)
        }
    }

    override fun onRefresh() { refresh() }

    override fun onFinish() { emitNavigation(Navigate.Finish) }

    override fun onToastShown() { mutableToastState.value = null }

    /**
     * For example, with didChangeData true after editing the address, the toast appears at once
     * and the details reload from the network. Two seconds after that reload finishes, a survey
     * with editDataType Address is emitted, provided the last navigation is still Edit(Address).
     */
    fun onEditResult(didChangeData: Boolean) {
        if (didChangeData) showEditToast()
        viewModelScope.launch {
            fetchAccountInfo(true)
            if (!didChangeData) return@launch
            when (val navigation = lastNavigation) {
                is Navigate.Edit -> showSurvey(
                    navigation.type,
                    delay = SURVEY_AFTER_EDIT_DELAY,
                )
                else -> {}
            }
        }
    }

    override fun onDetailItemClick(detailType: DetailType) {
        // Browser and Edit actions become navigation events, while a Dialog action is stored in
        // the current state.
        when (val action = detailType.action) {
            is Action.Browser -> emitNavigation(Navigate.Browser(action.url))
            is Action.Dialog -> mutableState.update { it.withDialog(action.type) }
            is Action.Edit -> emitNavigation(Navigate.Edit(action.dataType))
            // A detail without an action does nothing.
            null -> {}
        }
    }

    override fun onDismissDialog() {
        mutableState.update { it.withDialog(null) }
    }

    override fun onContactCustomerServiceClick() {
        // The dialog is cleared from the state before the browser navigation is emitted.
        onDismissDialog()
        emitNavigation(
            Navigate.Browser(
                ResString.ResId(nl.ns.framework.localization.content.R.string.mijn_ns_support_contact_url),
            ),
        )
    }

    private fun showAccountDetails(accountInfo: AccountInfo?) {
        // Mapping runs in its own coroutine on the background dispatcher, so the caller does not
        // wait for it. A null account info ends in the data error instead of sections.
        viewModelScope.launch(backgroundDispatcher) {
            if (accountInfo == null) {
                showDataError()
                return@launch
            }
            mutableState.value = State.Success(sections = mapSections(accountInfo))
        }
    }

    private fun showEditToast() {
        mutableToastState.value = ToastMessage(message = ResString.ResId(R.string.mijn_ns_customer_info_toast_success))
    }

    private fun showDataError() {
        mutableState.value = State.Error(ErrorType.DataRetrievalFailure)
    }

    private fun showSurvey(
        dataType: DataType,
        delay: Duration,
    ) {
        viewModelScope.launch {
            // These strings are sent as the survey's editDataType property.
            val dataTypeString = when (dataType) {
                DataType.Name -> "Name"
                DataType.Address -> "Address"
                DataType.Phone -> "Phone"
            }
            delay(delay)
            emitNavigation(
                Navigate.Survey(
                    interceptId = QualtricsIntercept.NAW_CES.id,
                    embeddedProperty = StringProperty("editDataType", dataTypeString),
                ),
            )
        }
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_ACCOUNTDETAIL)
    }

    sealed interface State {
        data object Loading : State

        data class Success(
            val sections: List<DetailSection>,
            val dialog: DialogType? = null,
        ) : State

        data class Error(
            val errorType: ErrorType,
        ) : State
    }

    sealed interface ErrorType {
        data object DataRetrievalFailure : ErrorType
    }

    sealed interface Navigate {
        data class Browser(val url: ResString) : Navigate
        data class Edit(val type: DataType) : Navigate
        data class Survey(
            val interceptId: String,
            val embeddedProperty: EmbeddedProperty<String>,
        ) : Navigate

        data object Finish : Navigate
    }

    /**
     * The random id makes two toasts with the same message unequal, so the StateFlow, which skips
     * equal values, still emits the second one.
     */
    data class ToastMessage(
        val id: String = UUID.randomUUID().toString(),
        val message: ResString,
    )

    /**
     * Only Success carries a dialog; in Loading or Error the request is dropped and the state is
     * returned unchanged.
     */
    private fun State.withDialog(dialog: DialogType?): State {
        return if (this is State.Success) copy(dialog = dialog) else this
    }

    companion object {
        private val SURVEY_AFTER_EDIT_DELAY: Duration = 2.seconds
    }
}
