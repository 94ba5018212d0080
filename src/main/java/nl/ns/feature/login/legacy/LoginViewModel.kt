/*
 * Drives a login screen: it picks the account type, checks the entered email and password, and
 * runs the login call in viewModelScope. Every state change goes through updateState, which keeps
 * the private currentState and the observable stateData in step, so each copy() builds on the
 * latest values. Validation results go out on usernameError and passwordError, while one-off
 * outcomes (the forgot-password URL, closing the screen, a login failure) go out as
 * SingleLiveEvent values.
 */
package nl.ns.feature.login.legacy

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ns.component.common.util.ValidateEmailPattern
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.feature.login.usecase.GetAddableAccountTypes
import nl.ns.feature.login.usecase.GetForgotAccountPasswordUrl
import nl.ns.framework.result.Result
import nl.ns.framework.account.model.AccountNotActivated
import nl.ns.framework.account.model.feature.AccountType
import nl.ns.framework.account.model.feature.AccountType.BUSINESS
import nl.ns.framework.account.model.feature.AccountType.CONSUMER
import nl.ns.lib.account.domain.usecase.Login
import nl.ns.framework.authentication.InvalidAuthentication

class LoginViewModel(
    getAddableAccountTypes: GetAddableAccountTypes,
    val validateEmailPattern: ValidateEmailPattern,
    val login: Login,
    val getForgotAccountPasswordUrl: GetForgotAccountPasswordUrl,
) : ViewModel() {

    val usernameError = MutableLiveData<UsernameError>()
    val passwordError = MutableLiveData<PasswordError>()
    val forgotPasswordEvent = SingleLiveEvent<String>()
    val navigation = SingleLiveEvent<Navigation>()
    val loginError = SingleLiveEvent<LoginError>()
    private var currentState: State = State()
    /**
     * Starts from the default State; init replaces it straight away with the addable types.
     */
    private val stateData = MutableLiveData(currentState)
    val state: LiveData<State> = stateData

    init {
        val addableAccountTypes = getAddableAccountTypes()
        // With exactly one addable type, that type is preselected; with none or several, CONSUMER
        // is chosen. For example, [BUSINESS] gives BUSINESS and [CONSUMER, BUSINESS] gives
        // CONSUMER.
        val defaultSelected =
            if (addableAccountTypes.size == 1) addableAccountTypes.first() else CONSUMER

        updateState(
            State(
                selectedType = defaultSelected,
                possibleTypes = addableAccountTypes,
                isLoading = false,
            ),
        )
    }

    fun onBusinessSelected() {
        updateState(currentState.copy(selectedType = BUSINESS))
    }

    /**
     * Unlike onConsumerSelected, this also narrows the offered types to CONSUMER alone.
     */
    fun onConsumerFilter() {
        updateState(
            currentState.copy(
                selectedType = CONSUMER,
                possibleTypes = listOf(CONSUMER),
            ),
        )
    }

    fun onConsumerSelected() {
        updateState(currentState.copy(selectedType = CONSUMER))
    }

    fun onForgotPasswordSelected() {
        forgotPasswordEvent.value = getForgotAccountPasswordUrl(currentState.selectedType)
    }

    fun onLoginSelected(username: String, password: String) {
        // Only the username is trimmed; the password is passed on exactly as typed.
        val trimmedUsername = username.trim()
        val emailPattern = validateEmailPattern(trimmedUsername)

        // Checks stop at the first failure, so an invalid email returns before passwordError is
        // touched and it keeps its earlier value.
        if (!emailPattern) {
            usernameError.value = UsernameError.INVALID_EMAIL_SYNTAX
            return
        }
        usernameError.value = UsernameError.NONE

        if (password.isEmpty()) {
            passwordError.value = PasswordError.EMPTY
            return
        }
        passwordError.value = PasswordError.NONE

        launchLogin(trimmedUsername, password)
    }

    private fun launchLogin(
        username: String,
        password: String,
    ): Job = viewModelScope.launch {
        // Only the Error branch clears isLoading; on success the flag stays true and the screen is
        // asked to close.
        updateState(currentState.copy(isLoading = true))
        val result = login(
            username,
            password,
            currentState.selectedType,
        )
        when (result) {
            is Result.Success -> navigation.value = Navigation.Close
            is Result.Error -> {
                updateState(currentState.copy(isLoading = false))
                // InvalidAuthentication and AccountNotActivated get their own errors; any other
                // error becomes UNKNOWN.
                when (result.error) {
                    is InvalidAuthentication ->
                        loginError.value = LoginError.CREDENTIALS_INVALID

                    is AccountNotActivated ->
                        loginError.value = LoginError.ACCOUNT_DEACTIVATED

                    else ->
                        loginError.value = LoginError.UNKNOWN
                }
            }
        }
    }

    private fun updateState(value: State) {
        // The field is written before the LiveData, so observers and later copy() calls see the
        // same State; setting LiveData.value must happen on the main thread.
        currentState = value
        stateData.value = value
    }

    data class State(
        val isLoading: Boolean = false,
        val selectedType: AccountType = CONSUMER,
        val possibleTypes: List<AccountType> = listOf(CONSUMER, BUSINESS),
    )

    enum class LoginError {
        CREDENTIALS_INVALID,
        ACCOUNT_DEACTIVATED,
        UNKNOWN,
    }

    enum class PasswordError {
        NONE,
        EMPTY,
    }

    enum class UsernameError {
        NONE,
        INVALID_EMAIL_SYNTAX,
    }

    sealed class Navigation {
        data object Close : Navigation()
    }
}
