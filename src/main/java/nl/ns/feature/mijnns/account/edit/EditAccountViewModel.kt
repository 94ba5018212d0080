/*
 * Base view model for screens that edit part of the consumer's account. It loads account info,
 * copies the fields of its data type into an in-memory state, validates them and publishes a
 * render State. UI events arrive through EditInteraction: value and focus changes update the
 * in-memory state and re-render. Saving compares the edited copy with the loaded info to build a
 * JSON patch and sends it. Subclasses supply extras, a post-change hook, extra initialization and
 * task cancellation, and initialize must succeed before onSave can send anything.
 */
package nl.ns.feature.mijnns.account.edit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.framework.account.model.info.AccountInfo
import nl.ns.framework.account.usecase.UpdateAccountInfoResult
import nl.ns.framework.account.usecase.UpdateConsumerAccountInfo
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

abstract class EditAccountViewModel(
    protected val dataType: DataType,
    private val consumerAccountInfoCache: ConsumerAccountInfoCache,
    private val updateConsumerAccountInfo: UpdateConsumerAccountInfo,
    private val generateAccountInfoJsonPatch: GenerateAccountInfoJsonPatch,
    val inMemoryState: InMemoryState = InMemoryState(),
    private val analyticsTracker: AnalyticsTracker,
    private val screenName: Avo.ScreenName,
) : ViewModel(), EditInteraction {

    sealed interface Navigate {
        data class Finish(val success: Boolean) : Navigate
    }

    /**
     * Account info loaded by initialize and used as the baseline for the patch diff; it stays null
     * until loading succeeds.
     */
    private var currentAccountInfo: AccountInfo? = null

    private val navigateEvent = SingleLiveEvent<Navigate>()
    val navigate: SingleLiveEvent<Navigate> = navigateEvent

    /**
     * Starts as Loading; initialize moves it to Error or Success, and onSave only proceeds from
     * Success.
     */
    private val mutableState = MutableStateFlow<State>(State.Loading)
    val state = mutableState.asStateFlow()

    /**
     * Stores each item's validation errors in inMemoryState instead of returning them.
     */
    private fun validateAll() {
        dataType.items().forEach { inMemoryState.validate(it) }
    }

    protected fun finish(success: Boolean) {
        navigateEvent.value = Navigate.Finish(success)
    }

    fun initialize() {
        viewModelScope.launch {
            val accountInfo = consumerAccountInfoCache.getOrRefresh()
            // A null result leaves the screen in a loading error with no baseline, so later saves
            // stop early.
            if (accountInfo == null) {
                mutableState.value = State.Error(GeneralError.LoadingError)
                return@launch
            }

            currentAccountInfo = accountInfo

            accountInfo.toInMemoryState(dataType, inMemoryState)
            // Validating right away makes existing invalid data show errors on the first render,
            // before the subclass hook runs.
            updateState(true)
            customInitialization()
        }
    }

    /**
     * A field with no stored data yields a null value and no errors.
     */
    protected fun <T> item(inputDataType: EditableDataType<T>): EditableData<T> {
        val data = inMemoryState.get(inputDataType)
        val value = data?.value
        val errors = data?.errors.orEmpty()
        return EditableData(inputDataType, value, errors)
    }

    override fun <T> onFocusChange(item: EditableDataType<T>, hasFocus: Boolean) {
        // Validates only when a field loses focus, so errors do not appear while the user is still
        // typing.
        if (!hasFocus) {
            inMemoryState.validate(item)
            updateState()
        }
    }

    override fun onGoBack() {
        finish(false)
    }

    override fun onSave() {
        // Save is ignored while loading, after a load error, or while another save is running.
        val state = state.value as? State.Success ?: return
        if (state.inProgress) return

        // Marks the save as running and clears the shown error before the delayed work starts;
        // value changes are ignored from here on.
        mutableState.value = state.withInProgress(true).withError(null, true)
        cancelRunningTasksBeforeSaving()
        viewModelScope.launch {
            // Short pause before the final validation and save
            delay(100)

            // updateState copies inProgress from the current state, so it stays true while
            // everything is revalidated.
            updateState(true)

            val inputState = this@EditAccountViewModel.state.value
            val accountInfo = currentAccountInfo
            // Invalid input ends the save with its field errors shown and input re-enabled.
            if (!inputState.isValid || accountInfo == null) {
                mutableState.value = inputState.withInProgress(false)
                return@launch
            }

            val newAccountInfo = inMemoryState.toAccountInfoCopy(dataType, accountInfo)
            val patchDocument = generateAccountInfoJsonPatch(accountInfo, newAccountInfo)
            // A null patch is treated as nothing to send, so the screen finishes as successful
            // without a request.
            if (patchDocument == null) {
                finish(true)
                return@launch
            }

            val updateResult = updateConsumerAccountInfo(patchDocument)
            // updateState(true) just published a Success with no suspension since, so this cast
            // holds.
            val successState = inputState as State.Success
            if (updateResult.isSuccess) {
                val result = updateResult.getOrThrow()
                when (result) {
                    is UpdateAccountInfoResult.Error -> {
                        val systemErrors =
                            result.error?.refs?.mapNotNull { it.map() } ?: emptyList()
                        inMemoryState.updateWithRemoteErrorState(systemErrors)

                        mutableState.value = successState.copy(
                            inProgress = false,
                            items = dataType.items().map { item(it) },
                            error = State.Error(GeneralError.RemoteInputError(systemErrors))
                        )
                    }

                    is UpdateAccountInfoResult.Success -> {
                        finish(true)
                    }
                }
            }
            // A failed call keeps the user on the screen with a server error and ends the
            // in-progress state.
            if (updateResult.exceptionOrNull() != null) {
                mutableState.value = successState.copy(
                    inProgress = false,
                    error = State.Error(GeneralError.ServerError)
                )
            }
        }
    }

    override fun <T> onValueChange(item: EditableDataType<T>, value: T?) {
        // Edits are dropped during a save so the values being sent stay fixed.
        if (state.value.isInProgress) return

        inMemoryState.update(item.withValue(value))
        // The hook runs after the new value is stored and before rendering, so it sees that value.
        onPostValueChange(item)
        updateState()
    }

    fun trackScreen() {
        analyticsTracker.trackScreen(screenName)
    }

    protected abstract val stateExtras: Extras?

    protected abstract fun <T> onPostValueChange(type: EditableDataType<T>)

    /**
     * Keeps the current inProgress flag but always clears the general error, so any edit hides a
     * previous save error.
     */
    open fun updateState(
        performValidation: Boolean = false
    ) {
        if (performValidation) {
            validateAll()
        }

        val renderState = State.Success(
            dataType = dataType,
            items = dataType.items().map { item(it) },
            inProgress = state.value.isInProgress,
            error = null,
            extras = stateExtras
        )

        mutableState.value = renderState
    }

    protected abstract fun customInitialization()

    protected abstract fun cancelRunningTasksBeforeSaving()
}
