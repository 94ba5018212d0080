/*
 * Decides whether to show the consumer's address for confirmation, and exposes that decision as a
 * state flow plus one-shot navigation events. Construction calls refresh, which loads the state in
 * viewModelScope. The state is hidden when the feature flag is off or there is no non-blank
 * address, and otherwise holds Show with the formatted address. Approving hides the prompt
 * locally, while choosing to change sends the edit-address destination through the channel.
 */
package nl.ns.feature.moremenu.checkaddress

import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.ns.component.common.compose.tts.ttsVerbatim
import nl.ns.component.navigation.destinations.Destination
import nl.ns.component.navigation.destinations.MijnNSDestination
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.usecase.GetCustomerInfo
import nl.ns.framework.featureflag.FeatureFlag
import nl.ns.framework.featureflag.repository.FeatureFlagRepository

class CheckAddressViewModel(
    private val getCustomerInfo: GetCustomerInfo,
    private val featureFlagRepository: FeatureFlagRepository,
) : ViewModel(), CheckAddressInteraction {

    /**
     * Starts hidden so nothing appears before the first load completes.
     */
    private val mutableState = MutableStateFlow<CheckAddressState>(CheckAddressState.Hide)
    private val stateFlow = mutableState.asStateFlow()
    /**
     * Rendezvous channel: each destination goes to one collector, and send suspends until it is
     * received.
     */
    private val navigationChannel = Channel<Destination>()
    private val navigationFlow = navigationChannel.receiveAsFlow()

    init {
        refresh()
    }

    private suspend fun loadAddressState(): CheckAddressState {
        if (!featureFlagRepository.get(FeatureFlag.SingleValue.AddressCheckWidget)) {
            return CheckAddressState.Hide
        }
        val customerInfo = getCustomerInfo(AccountType.CONSUMER)
        // A null customer or address leaves addressLines null, which the check below turns into
        // Hide.
        val addressLines = customerInfo?.displayAddress()
            ?.ttsVerbatim(listOfNotNull(customerInfo.postalCode))
        return if (addressLines?.isNotBlank() == true) {
            CheckAddressState.Show(
                address = addressLines
            )
        } else CheckAddressState.Hide
    }

    val navigate: Flow<Destination>
        get() = navigationFlow

    val state: StateFlow<CheckAddressState>
        get() = stateFlow

    sealed interface CheckAddressState {
        data class Show(val address: AnnotatedString) : CheckAddressState
        data object Hide : CheckAddressState
    }

    /**
     * Only hides in memory, so a later refresh can show the prompt again.
     */
    override fun onApproveCurrentAddressClick() {
        mutableState.value = CheckAddressState.Hide
    }

    override fun onChangeAddressClick() {
        viewModelScope.launch {
            navigationChannel.send(MijnNSDestination.ConsumerAccountEditAddress)
        }
    }

    /**
     * Overlapping calls each launch a load, and the last one to finish sets the state.
     */
    fun refresh() {
        viewModelScope.launch {
            mutableState.value = loadAddressState()
        }
    }
}
