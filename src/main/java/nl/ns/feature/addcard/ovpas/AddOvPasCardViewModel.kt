/*
 * Drives the add-OV-pas screen. Each input handler cleans and validates its field, then writes the
 * text and a localized error into one state flow. The add button checks all three fields again
 * before it calls the add use case. If that check fails, refreshInputs reruns every handler so
 * that all field errors show at once. If it passes, the state is marked loading and the use case
 * runs in viewModelScope; the result either stores an API error or emits a Finish event on the
 * separate navigation flow.
 */
package nl.ns.feature.addcard.ovpas

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import nl.ns.component.validation.resolveErrorMessageResId
import nl.ns.framework.localization.ResString
import nl.ns.framework.localization.content.R
import nl.ns.lib.mijnns.CardCustomName
import nl.ns.lib.mijnns.CardType
import nl.ns.lib.mijnns.NameValidationResult
import nl.ns.lib.mijnns.ovpas.AddOvPasCardResult
import nl.ns.lib.mijnns.ovpas.OVPasNumber
import nl.ns.lib.mijnns.ovpas.OVPasSerialNumber
import nl.ns.lib.mijnns.ovpas.OvPasNumberError
import nl.ns.lib.mijnns.ovpas.OvPasSerialNumberError
import nl.ns.lib.mijnns.ovpas.usecase.AddOvPasCard

class AddOvPasCardViewModel(private val addOvPasCard: AddOvPasCard) : ViewModel() {

    /**
     * The screen starts with three empty inputs and a button that is not loading.
     */
    private val mutableState = MutableStateFlow(createInitialState())
    val state = mutableState as StateFlow<AddOvPasCardScreenState>

    /**
     * With no replay, an event emitted while nothing collects is dropped. The one-slot buffer lets
     * emit return without waiting for a slow collector.
     */
    val navigate = MutableSharedFlow<Navigate>(extraBufferCapacity = 1)

    sealed interface Navigate {
        data class Finish(val resultOk: Boolean) : Navigate
        data class Browser(val url: ResString) : Navigate
    }

    private fun createInitialState(): AddOvPasCardScreenState {
        return AddOvPasCardScreenState(
            ovPasNumber = InputData.empty(),
            serialNumber = InputData.empty(),
            name = InputData.empty(),
            addButtonState = ButtonState(false),
        )
    }

    /**
     * Validates the raw inputs again instead of trusting the stored errorMessage values. An
     * untouched empty field therefore counts as invalid unless its validator accepts empty text.
     */
    private val AddOvPasCardScreenState.isValid: Boolean
        get() {
            val ovPasNumberValidationResult = validateNumber(ovPasNumber = OVPasNumber(ovPasNumber.input))

            val serialNumberValidationResult = validateSerialNumber(serialNumber = OVPasSerialNumber(serialNumber.input))

            val nameValidationResult = validateName(cardCustomName = name.input)

            return ovPasNumberValidationResult == null &&
                    serialNumberValidationResult == null &&
                    !nameValidationResult.isError
        }

    /**
     * Each handler rewrites its field with a fresh error message, so calling all three shows
     * errors on fields the user has not edited yet.
     */
    private fun refreshInputs() {
        mutableState.value.let { state ->
            onOvPasNumberInputChanged(state.ovPasNumber.input)
            onNameInputChanged(state.name.input)
            onSerialNumberInputChanged(state.serialNumber.input)
        }
    }

    private fun validateName(cardCustomName: String): NameValidationResult {
        return CardCustomName(name = cardCustomName).validate(cardType = CardType.OV_PAS_CONSUMER)
    }

    private fun validateNumber(ovPasNumber: OVPasNumber): OvPasNumberError? {
        return ovPasNumber.verify()
    }

    private fun validateSerialNumber(serialNumber: OVPasSerialNumber): OvPasSerialNumberError? {
        return serialNumber.verify()
    }

    fun onAddButtonPressed() {
        // The snapshot is taken once, so the values sent to the use case are exactly the ones
        // validated here, even if the user keeps typing during the call.
        val state = state.value
        if (state.isValid) {
            // Clears any earlier API error and marks loading before the request starts.
            mutableState.update {
                it.apiError(null).isLoading(true)
            }

            viewModelScope.launch {
                val addResult = addOvPasCard.invoke(
                    cardNumber = state.ovPasNumber.input,
                    verificationCode = state.serialNumber.input,
                    alias = state.name.input,
                )

                when (addResult) {
                    is AddOvPasCardResult.Error -> {
                        mutableState.update {
                            // Keeps the error result for the screen and ends loading so the user
                            // can retry.
                            it.apiError(addResult).isLoading(false)
                        }
                    }
                    is AddOvPasCardResult.Success -> navigate.emit(Navigate.Finish(true))
                }
            }
        } else {
            refreshInputs()
        }
    }

    fun onNameInputChanged(input: String) {
        val validationResult = validateName(input)
        // Wraps the validator's message id, if any, as a ResString; a null id means the name
        // passed.
        val errorMessage = validationResult.resolveErrorMessageResId()?.let { ResString.ResId(it) }
        mutableState.update {
            it.copy(name = InputData(input = input, errorMessage = errorMessage))
        }
    }

    fun onOvPasNumberInputChanged(input: String) {
        // The cleaned value, not the raw typed text, is stored, so the field shows the cleaned
        // number. The display spacing comes from OVPasNumberTransformation.
        val parsedOvPasNumber = OVPasNumber(input).cleaned()
        val error = validateNumber(parsedOvPasNumber)?.resolveErrorMessage()
        mutableState.update {
            it.copy(ovPasNumber = InputData(input = parsedOvPasNumber.value, errorMessage = error))
        }
    }

    fun onPrivacyLinkClicked() {
        viewModelScope.launch {
            // The URL is a string resource, which is resolved by whoever collects the event.
            navigate.emit(Navigate.Browser(ResString.ResId(R.string.mijn_ns_add_ovpas_privacy_link_url)))
        }
    }

    fun onSerialNumberInputChanged(input: String) {
        // Follows the same clean-then-validate flow as the pas number, but with serial-number
        // errors.
        val parsedSerialNumber = OVPasSerialNumber(input).cleaned()
        val error = validateSerialNumber(parsedSerialNumber)?.resolveErrorMessage()
        mutableState.update {
            it.copy(serialNumber = InputData(input = parsedSerialNumber.value, errorMessage = error))
        }
    }
}
