/*
 * Backs the detail screen for one OV-chipcard transaction. Mark and notes handlers change the
 * shared transaction object in place, and a coroutine then saves it through UpdateTransaction.
 * Progress and outcome are published as State through LiveData. The GTBV action fetches a URL and
 * emits a Browser navigation event.
 */
package nl.ns.feature.mijnns.transactions.ui.detail.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.mijnns.transactions.ui.detail.usecase.NoMarkingSetError
import nl.ns.feature.mijnns.transactions.ui.detail.usecase.RetrieveGtbvUrl
import nl.ns.feature.mijnns.transactions.ui.detail.usecase.UpdateTransaction
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.localization.ResString
import nl.ns.framework.result.Result
import nl.ns.lib.mijnns.legacy.MyOvChipcard
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag

class TransactionDetailViewModel(
    private val card: MyOvChipcard,
    private val transaction: OvchipCardTransaction,
    private val updateTransaction: UpdateTransaction,
    private val retrieveGtbvUrl: RetrieveGtbvUrl,
    private val analyticsTracker: AnalyticsTracker,
) : ViewModel() {

    /**
     * A null updateResult in State means no save has finished since the last one started.
     */
    sealed interface UpdateResult {
        data object Success : UpdateResult
        data class Error(val error: UpdateError) : UpdateResult
    }

    enum class UpdateError {
        NO_MARK_SET,
        FAILED_TO_SAVE
    }

    data class State(
        val card: MyOvChipcard,
        val transaction: OvchipCardTransaction,
        val inProgress: Boolean,
        val updateResult: UpdateResult? = null,
    )

    sealed class Navigation {
        data class Browser(val url: ResString) : Navigation()
    }

    /**
     * setState builds on this field, not on state.value, so the two are only changed together
     * through setState.
     */
    private var currentState = State(card, transaction, false)
    val state = MutableLiveData(currentState)

    /**
     * Kept private so only this class can emit, and exposed read-only as navigation.
     */
    private val navigationEvent = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = navigationEvent

    private fun launchTransactionUpdate() = viewModelScope.launch {
        // Clears the previous result so a stale success or error is not shown while a new save is
        // running.
        setState { copy(inProgress = true, updateResult = null) }

        val result = updateTransaction(card.cardNumber, transaction)

        when (result) {
            is Result.Success -> setState { copy(inProgress = false, updateResult = UpdateResult.Success) }
            is Result.Error -> {
                setState {
                    // NoMarkingSetError maps to NO_MARK_SET, and every other error maps to
                    // FAILED_TO_SAVE.
                    val updateError = when (result.error) {
                        is NoMarkingSetError -> UpdateError.NO_MARK_SET
                        else -> UpdateError.FAILED_TO_SAVE
                    }

                    copy(
                        inProgress = false,
                        updateResult = UpdateResult.Error(updateError)
                    )
                }
            }
        }
    }

    private fun setState(modification: State.() -> State) = setState(currentState.modification())

    private fun setState(value: State) {
        currentState = value
        // Setting LiveData.value needs the main thread, which viewModelScope's default dispatcher
        // provides for the coroutine callers.
        state.value = value
    }

    fun onBusinessMarkClicked() {
        transaction.transactionFlag = TransactionFlag.BUSINESS
        // The transaction was changed in place, so this copy yields a new State that re-emits the
        // updated flag before the save starts.
        setState { copy(transaction = transaction) }
        launchTransactionUpdate()
    }

    fun onCommuteMarkClicked() {
        transaction.transactionFlag = TransactionFlag.COMMUTING
        setState { copy(transaction = transaction) }
        launchTransactionUpdate()
    }

    fun onGtbvClicked() {
        viewModelScope.launch {
            navigationEvent.value = Navigation.Browser(
                retrieveGtbvUrl.invoke(transaction.transactionType)
            )
        }
    }

    fun onNotesAdded(notes: String) {
        // Notes only change the object and are saved by the next send or mark click.
        transaction.notes = notes
    }

    fun onPrivateMarkClicked() {
        transaction.transactionFlag = TransactionFlag.PRIVATE
        setState { copy(transaction = transaction) }
        launchTransactionUpdate()
    }

    fun onSendClicked() {
        // Saves whatever flag and notes the transaction currently holds.
        launchTransactionUpdate()
    }
    fun trackScreen() {
        analyticsTracker.trackScreen(Avo.ScreenName.MYNS_TRANSACTIONSDETAIL)
    }
}
