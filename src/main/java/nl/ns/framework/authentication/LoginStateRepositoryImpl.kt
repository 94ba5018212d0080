/*
 * Derives a login state from two feature-based checks: once at construction to seed the flow, and
 * again on each refresh. Because StateFlow ignores a value equal to its current one, collectors
 * are only notified when the combined result actually changes.
 */
package nl.ns.framework.authentication

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class LoginStateRepositoryImpl(private val checkUserLoggedIn: CheckUserLoggedIn) :
    LoginStateRepository {
    private val mutableLoginState = MutableStateFlow(computeLoginState())
    override val loginState: StateFlow<LoginState> = mutableLoginState

    private fun computeLoginState(): LoginState {
        val isBusinessLoggedIn = checkUserLoggedIn.isBusinessLoggedInBasedOnFeatures()
        val isConsumerLoggedIn = checkUserLoggedIn.isConsumerLoggedInBasedOnFeatures()

        // The combined case must come first; otherwise the single-account branches would match
        // when both flags are true.
        return when {
            isBusinessLoggedIn && isConsumerLoggedIn -> LoginState.ConsumerAndBusinessLoggedIn
            isConsumerLoggedIn -> LoginState.ConsumerLoggedIn
            isBusinessLoggedIn -> LoginState.BusinessLoggedIn
            else -> LoginState.LoggedOut
        }
    }

    override suspend fun refresh() {
        mutableLoginState.emit(computeLoginState())
    }
}
