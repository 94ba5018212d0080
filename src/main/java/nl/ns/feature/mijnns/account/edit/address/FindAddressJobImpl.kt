/*
 * Runs at most one address lookup at a time and publishes its progress through a state flow. Each
 * invoke cancels the previous job and launches a new one in the caller's scope. That job sets
 * Loading, then searchAddress validates the input, waits the debounce delay and calls findAddress.
 * It ends with Success, InvalidInput or NotFound. Because the delay comes before the lookup, calls
 * that follow each other quickly cancel the earlier jobs while they wait, so only the latest input
 * reaches findAddress.
 */
package nl.ns.feature.mijnns.account.edit.address

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import nl.ns.feature.mijnns.account.edit.EditableData
import nl.ns.feature.mijnns.account.edit.EditableDataType
import nl.ns.feature.mijnns.account.edit.address.FindAddressJob.FindAddressJobState
import nl.ns.framework.account.usecase.FindAddress
import nl.ns.framework.result.Result

import timber.log.Timber

/**
 * Helper for finding an address by postal code and house number, with a 'debounce' delay
 * before each lookup.
 */
class FindAddressJobImpl(
    private val findAddress: FindAddress,
    private val debounceMillis: Long = 500L
) : FindAddressJob {
    /**
     * The currently launched lookup, replaced on every invoke; null until the first call.
     */
    private var job: Job? = null

    /**
     * Starts as null, meaning no lookup has been requested yet.
     */
    private val mutableState = MutableStateFlow<FindAddressJobState?>(null)
    private val state: StateFlow<FindAddressJobState?> = mutableState

    override val findAddressJobState: StateFlow<FindAddressJobState?>
        get() = state

    private suspend fun searchAddress(
        postalCode: EditableData<String>,
        houseNumber: EditableData<String>
    ): FindAddressJobState {
        try {
            // Invalid input is rejected before the delay, so it returns InvalidInput at once
            // instead of after the debounce.
            if (postalCode.type != EditableDataType.PostalCode
                || houseNumber.type != EditableDataType.HouseNumber
                || postalCode.hasErrors
                || houseNumber.hasErrors
            ) {
                // Validation errors
                return FindAddressJobState.InvalidInput
            }
            delay(debounceMillis)
            // A null value throws IllegalStateException, which the generic catch below logs and
            // turns into NotFound.
            val result = findAddress(
                postalCode = postalCode.value ?: throw IllegalStateException(),
                houseNumber = houseNumber.value ?: throw IllegalStateException()
            )
            // A failed result, or a successful one without content, falls through to NotFound.
            if (result is Result.Success) {
                if (result.data.hasContent) {
                    return FindAddressJobState.Success(result.data.street, result.data.city)
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation ends the job instead of being logged and
            // reported as NotFound.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
        }
        return FindAddressJobState.NotFound
    }

    override fun cancel() {
        job?.cancel()
    }

    override operator fun invoke(
        scope: CoroutineScope,
        postalCode: EditableData<String>,
        houseNumber: EditableData<String>
    ) {
        job?.cancel()
        job = scope.launch {
            try {
                mutableState.value = FindAddressJobState.Loading
                mutableState.value = searchAddress(postalCode, houseNumber)
            } catch (e: CancellationException) {
                // A cancelled lookup leaves NotFound in the state instead of Loading, and
                // rethrowing keeps the cancellation going.
                mutableState.value = FindAddressJobState.NotFound
                throw e
            }
        }
    }
}
