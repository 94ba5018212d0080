/*
 * Drives the login screen: onLoginSelected validates the email and password, then launches a
 * coroutine that logs in with the authentication for the selected account type and then refreshes
 * that type's profile. Results reach the UI through LiveData: the State with the loading flag and
 * offered account types, per-field error values, and events for login errors, the forgot-password
 * address and closing the screen. The init block picks which account types are offered from what
 * the preferences report as already logged in.
 */
package nl.ns.android.activity.login

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nl.ns.android.activity.auth.usecase.AccountNotActivated
import nl.ns.android.activity.auth.usecase.RefreshBusinessProfile
import nl.ns.android.activity.auth.usecase.RefreshConsumerProfile
import nl.ns.android.activity.mijnns.MijnNsPreferences
import nl.ns.component.common.viewmodel.SingleLiveEvent
import nl.ns.lib.authentication.data.ConsumerAuthentication
import nl.ns.lib.authentication.domain.Authentication
import nl.ns.lib.domain_common.Result

class LoginViewModel(
    val validateEmailPattern: ValidateEmailPattern,
    private val mijnNsPreferences: MijnNsPreferences,
    private val businessAuthentication: Authentication,
    private val consumerAuthentication: Authentication,
    private val refreshConsumerProfile: RefreshConsumerProfile,
    private val refreshBusinessProfile: RefreshBusinessProfile,
) : ViewModel() {

    /**
     * isLoading is set true when a login starts and back to false only on a failure path; a
     * successful login sends Navigation.Close instead.
     */
    data class State(
        val isLoading: Boolean = false,
        val selectedType: Type = Type.CONSUMER,
        val possibleTypes: List<Type> = listOf(Type.CONSUMER, Type.BUSINESS),
    )

    sealed class Navigation {
        object Close : Navigation()
    }

    enum class Type {
        CONSUMER,
        BUSINESS
    }

    enum class UsernameError {
        NONE,
        INVALID_EMAIL_SYNTAX
    }

    enum class PasswordError {
        NONE,
        EMPTY
    }

    enum class LoginError {
        CREDENTIALS_INVALID,
        ACCOUNT_DEACTIVATED,
        UNKNOWN
    }

    val usernameError = MutableLiveData<UsernameError?>()
    val passwordError = MutableLiveData<PasswordError?>()
    val forgotPasswordEvent = SingleLiveEvent<String>()
    val navigation = SingleLiveEvent<Navigation?>()
    val loginError = SingleLiveEvent<LoginError?>()

    /**
     * Every assignment to _state goes through this setter, which pushes the new copy to
     * mutableState so observers see it; change state by assigning a copy().
     */
    private var _state = State()
        set(value) {
            field = value
            mutableState.value = value
        }
    private val mutableState = MutableLiveData(_state)
    val state: LiveData<State> = mutableState

    /**
     * This block must stay below mutableState because Kotlin runs property initializers and init
     * blocks in declaration order, and the _state setter would otherwise write to a mutableState
     * that is still null.
     */
    init {
        // Only offer the account type that is not logged in yet.
        val initialState = when {
            // For example, consumer logged in and business not gives selectedType BUSINESS with
            // only BUSINESS offered; when both or neither are logged in, both types are offered
            // with CONSUMER selected by default.
            mijnNsPreferences.isConsumerAccountIngelogd() && !mijnNsPreferences.isZakelijkIngelogd() -> {
                _state.copy(selectedType = Type.BUSINESS, possibleTypes = listOf(Type.BUSINESS))
            }

            !mijnNsPreferences.isConsumerAccountIngelogd() && mijnNsPreferences.isZakelijkIngelogd() -> {
                _state.copy(selectedType = Type.CONSUMER, possibleTypes = listOf(Type.CONSUMER))
            }

            else -> {
                _state.copy(possibleTypes = listOf(Type.CONSUMER, Type.BUSINESS))
            }
        }

        _state = initialState
    }

    /**
     * viewModelScope runs on the main dispatcher, so the handlers can set LiveData values
     * directly.
     */
    private fun loginUser(username: String, password: String): Job = viewModelScope.launch {
        _state = _state.copy(isLoading = true)

        when (_state.selectedType) {
            Type.CONSUMER -> handleConsumerLogin(username, password)
            Type.BUSINESS -> handleBusinessLogin(username, password)
        }
    }

    @VisibleForTesting
    suspend fun handleBusinessLogin(username: String, password: String) {
        // The screen closes only if the business profile refresh also succeeds; a failed login
        // clears isLoading and maps InvalidAuthentication to CREDENTIALS_INVALID and any other
        // error to UNKNOWN.
        when (val result = businessAuthentication.login(username, password)) {
            is Result.Success -> handleBusinessProfile()

            is Result.Error -> {
                _state = _state.copy(isLoading = false)

                when (result.error) {
                    is ConsumerAuthentication.InvalidAuthentication -> {
                        loginError.value = LoginError.CREDENTIALS_INVALID
                    }

                    else -> loginError.value = LoginError.UNKNOWN
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun handleBusinessProfile() {
        // AccountNotActivated from the refresh becomes ACCOUNT_DEACTIVATED; on success isLoading
        // stays true while the screen closes.
        when (val result = refreshBusinessProfile()) {
            is Result.Success -> navigation.value = Navigation.Close

            is Result.Error -> {
                _state = _state.copy(isLoading = false)

                when (result.error) {
                    is AccountNotActivated -> loginError.value = LoginError.ACCOUNT_DEACTIVATED
                    else -> loginError.value = LoginError.UNKNOWN
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun handleConsumerLogin(username: String, password: String) {
        // Same flow as handleBusinessLogin, but with the consumer authentication and
        // handleConsumerProfile.
        when (val result = consumerAuthentication.login(username, password)) {
            is Result.Success -> handleConsumerProfile()

            is Result.Error -> {
                _state = _state.copy(isLoading = false)

                when (result.error) {
                    is ConsumerAuthentication.InvalidAuthentication -> {
                        loginError.value = LoginError.CREDENTIALS_INVALID
                    }

                    else -> loginError.value = LoginError.UNKNOWN
                }
            }
        }
    }

    @VisibleForTesting
    suspend fun handleConsumerProfile() {
        when (val result = refreshConsumerProfile()) {
            is Result.Success -> navigation.value = Navigation.Close

            is Result.Error -> {
                _state = _state.copy(isLoading = false)

                when (result.error) {
                    is AccountNotActivated -> loginError.value = LoginError.ACCOUNT_DEACTIVATED
                    else -> loginError.value = LoginError.UNKNOWN
                }
            }
        }
    }

    fun onBusinessSelected() {
        // Only selectedType changes, so possibleTypes keeps whatever the init block or
        // onConsumerFilter set.
        _state = _state.copy(selectedType = Type.BUSINESS)
    }

    fun onConsumerFilter() {
        // Unlike onConsumerSelected, this also narrows the offered types to CONSUMER alone.
        _state = _state.copy(
            selectedType = Type.CONSUMER,
            possibleTypes = listOf(Type.CONSUMER)
        )
    }

    fun onConsumerSelected() {
        _state = _state.copy(selectedType = Type.CONSUMER)
    }

    fun onForgotPasswordSelected() {
        val url = when (_state.selectedType) {
            Type.BUSINESS -> "https://www.railway.example/mijnnszakelijk/?wicket:bookmarkablePage=:nl.ns.cupz.web.inloggen.PasswordForgottenPage"
            Type.CONSUMER -> "https://login.railway.example/personal/reset-password"
        }

        forgotPasswordEvent.value = url
    }

    fun onLoginSelected(username: String, password: String) {
        // Check if the email has a valid pattern
        if (!validateEmailPattern(username)) {
            usernameError.value = UsernameError.INVALID_EMAIL_SYNTAX
            return
        }
        // Each error is reset to NONE once its check passes, so an earlier error clears on the
        // view.
        usernameError.value = UsernameError.NONE

        // Check that a password was entered
        if (password.isEmpty()) {
            passwordError.value = PasswordError.EMPTY
            return
        }
        passwordError.value = PasswordError.NONE

        // Try to login
        loginUser(username, password)
    }
}
