/*
 * Drives the account address edit screen on top of the shared edit view model. Changing the postal
 * code or house number starts a lookup job. AddressStateCollector collects the job's states, fills
 * in street and city, and sets findAddressState. That value and the delete dialog are published
 * through stateExtras whenever updateState runs. Collection starts in customInitialization, and
 * any running lookup is cancelled before saving.
 */
package nl.ns.feature.mijnns.account.edit.address

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import nl.ns.feature.mijnns.account.edit.ConsumerAccountInfoCache
import nl.ns.feature.mijnns.account.edit.DataType
import nl.ns.feature.mijnns.account.edit.Dialog
import nl.ns.feature.mijnns.account.edit.EditAccountViewModel
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.Extras
import nl.ns.feature.mijnns.account.edit.GenerateAccountInfoJsonPatch
import nl.ns.feature.mijnns.account.edit.State
import nl.ns.framework.account.usecase.UpdateConsumerAccountInfo
import nl.ns.framework.analytics.AnalyticsTracker
import nl.ns.framework.analytics.avo.Avo

class EditAccountAddressViewModel(
    consumerAccountInfoCache: ConsumerAccountInfoCache,
    updateConsumerAccountInfo: UpdateConsumerAccountInfo,
    generateAccountInfoJsonPatch: GenerateAccountInfoJsonPatch,
    private val findAddressJob: FindAddressJob,
    analyticsTracker: AnalyticsTracker,
) : EditAccountViewModel(
    dataType = DataType.Address,
    consumerAccountInfoCache = consumerAccountInfoCache,
    updateConsumerAccountInfo = updateConsumerAccountInfo,
    generateAccountInfoJsonPatch = generateAccountInfoJsonPatch,
    analyticsTracker = analyticsTracker,
    screenName = Avo.ScreenName.MYNS_ACCOUNTDETAILADDRESS,
),
    EditAccountAddressInteraction {

    private var dialog: Dialog? = null
    /**
     * Starts as InvalidInput and is recomputed from the current fields when collection begins.
     */
    internal var findAddressState: FindAddressState = FindAddressState.InvalidInput

    /**
     * The job reports its progress through findAddressJobState rather than through a return value.
     */
    private fun lookUpAddress() = findAddressJob(
        viewModelScope,
        postalCode = item(EditableDataType.PostalCode).validated(),
        houseNumber = item(EditableDataType.HouseNumber).validated(),
    )

    // Formats "street houseNumber-addition, city"; null when street, house number or city is missing.
    private fun buildSearchAddress(): String? {
        val street = inMemoryState.require(EditableDataType.Street).nonBlankValue
        val houseNumber = inMemoryState.require(EditableDataType.HouseNumber).nonBlankValue
        val city = inMemoryState.require(EditableDataType.City).nonBlankValue

        if (listOf(street, houseNumber, city).any { it == null }) {
            return null
        }

        val houseNumberAddition = inMemoryState.require(EditableDataType.HouseNumberAddition).nonBlankValue
            ?.let { "-$it" } ?: ""
        // Example: street Main, house number 12, addition B and city Delft give "Main 12-B,
        // Delft"; without an addition the result is "Main 12, Delft".
        return "$street $houseNumber$houseNumberAddition, $city"
    }

    /**
     * Sets Success only when street, house number and city are all non-blank; validation errors
     * are not checked here.
     */
    internal fun updateFindAddressState() {
        val address = buildSearchAddress()
        findAddressState = if (address == null) {
            FindAddressState.InvalidInput
        } else {
            FindAddressState.Success(address)
        }
    }

    private fun validateInputsAndUpdate() {
        // If any field of the address data type has errors, the state is InvalidInput even when a
        // full address could be built.
        val items = dataType.items().map { item(it) }
        if (items.any { it.hasErrors }) {
            findAddressState = FindAddressState.InvalidInput
        } else {
            updateFindAddressState()
        }
    }

    private fun observeJobState() {
        // Runs before collecting so the initial state reflects the stored address; collecting a
        // StateFlow then delivers the job's current value first.
        validateInputsAndUpdate()
        viewModelScope.launch {
            findAddressJob.findAddressJobState.collect(AddressStateCollector(this@EditAccountAddressViewModel))
        }
    }

    private fun refreshOnSuccess() {
        // Only refreshes an existing result, so a change to the addition cannot replace Loading,
        // NotFound or InvalidInput.
        if (findAddressState is FindAddressState.Success) {
            updateFindAddressState()
        }
    }

    override fun cancelRunningTasksBeforeSaving() {
        findAddressJob.cancel()
    }

    override fun customInitialization() {
        observeJobState()
    }

    override val stateExtras: Extras?
        get() = Extras.AddressStateExtras(
            dialog = dialog,
            findAddressState = findAddressState,
        )

    override fun onConfirmDeleteAddressClick() {
        // Dismissal clears the dialog only while the state is Success; the save then runs through
        // the base onSave.
        onDismissDialog()
        onSave()
    }

    override fun onDeleteAddressButtonClick() {
        // Ignored while in progress, and the dialog is shown only from a Success state.
        if (state.value.isInProgress) return
        if (state.value is State.Success) {
            dialog = Dialog.DeleteAddressDialog
            updateState()
        }
    }

    override fun onDismissDialog() {
        if (state.value is State.Success) {
            dialog = null
            updateState()
        }
    }

    override fun <T> onPostValueChange(type: EditableDataType<T>) {
        when (type) {
            EditableDataType.PostalCode,
            EditableDataType.HouseNumber,
            -> lookUpAddress()

            // The addition does not affect the lookup, so only the displayed address text is
            // rebuilt.
            EditableDataType.HouseNumberAddition -> refreshOnSuccess()
            else -> {}
        }
    }

    sealed interface FindAddressState {
        data object InvalidInput : FindAddressState
        data object Loading : FindAddressState
        data object NotFound : FindAddressState
        data class Success(val address: String) : FindAddressState
    }
}
