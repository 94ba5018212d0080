/*
 * Backs a transaction detail screen. Marking a transaction as business, commuting or private
 * changes the shared transaction object, republishes it through state, then saves it with the
 * update use case. Save outcomes come back as one-shot events: either a mapped error or a saved
 * signal. A second use case supplies a URL, which is emitted as a browser navigation event. Notes
 * are only written into the transaction and go out with the next save, such as the send action.
 */
package nl.ns.android.activity.mijnns.transactions.detail.presentation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.lib.mijnns.legacy.transactions.OvchipCardTransaction
import nl.ns.lib.mijnns.legacy.transactions.TransactionFlag
import nl.ns.android.activity.mijnns.transactions.detail.usecase.NoMarkingSetError
import nl.ns.android.activity.mijnns.transactions.detail.usecase.RetrieveGtbvUrl
import nl.ns.android.activity.mijnns.transactions.detail.usecase.UpdateTransaction
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.component.common.viewmodel.SingleLiveEvent.Companion.invoke
import nl.ns.lib.domain_common.Result
import nl.ns.lib.mijnns.legacy.MyOvChipcard

class TransactionDetailViewModel(
    private val card: MyOvChipcard,
    private val transaction: OvchipCardTransaction,
    private val updateTransaction: UpdateTransaction,
    private val retrieveGtbvUrl: RetrieveGtbvUrl
) : ViewModel() {
    /**
     * Mirrors the value held by state; setState updates both together so each copy call starts
     * from the latest value.
     */
    private var _state = State(
        card,
        transaction
    )

    val state = MutableLiveData(_state)
    val updateFailed = SingleLiveEvent<Errors>()
    val updateSaved = SingleLiveEvent<Unit>()

    private val _navigation = SingleLiveEvent<Navigation>()
    val navigation: LiveData<Navigation> = _navigation

    private fun saveChanges() = viewModelScope.launch {
        // Sends the same transaction instance that the mark handlers and onNotesAdded change, so
        // the last flag and notes set are what get saved. NoMarkingSetError maps to NO_MARK_SET
        // and any other error maps to FAILED_TO_SAVE.
        when (val result = updateTransaction(card.cardNumber, transaction)) {
            is Result.Error ->
                updateFailed.value = when (result.error) {
                    is NoMarkingSetError -> Errors.NO_MARK_SET
                    else -> Errors.FAILED_TO_SAVE
                }
            is Result.Success -> updateSaved()
        }
    }

    private fun setState(value: State) {
        _state = value
        state.value = _state
    }

    enum class Errors {
        NO_MARK_SET, FAILED_TO_SAVE
    }

    fun onBusinessMarkClicked() {
        transaction.transactionFlag = TransactionFlag.BUSINESS
        // The flag is set on the instance before the state is published and before the save is
        // launched, so observers and the save both see the new flag.
        setState(_state.copy(transaction = transaction))
        saveChanges()
    }

    fun onCommuteMarkClicked() {
        transaction.transactionFlag = TransactionFlag.COMMUTING
        setState(_state.copy(transaction = transaction))
        saveChanges()
    }

    fun onGtbvClicked() {
        viewModelScope.launch {
            // A null URL emits no navigation event.
            retrieveGtbvUrl()?.let { _navigation.value = Navigation.Browser(it) }
        }
    }

    fun onNotesAdded(notes: String) {
        // Neither publishes state nor saves; the note persists only when a later save runs.
        transaction.notes = notes
    }

    sealed class Navigation {
        data class Browser(val url: String) : Navigation()
    }

    fun onPrivateMarkClicked() {
        transaction.transactionFlag = TransactionFlag.PRIVATE
        setState(_state.copy(transaction = transaction))
        saveChanges()
    }

    fun onSendClicked() {
        saveChanges()
    }

    data class State(
        val card: MyOvChipcard,
        val transaction: OvchipCardTransaction
    )
}
