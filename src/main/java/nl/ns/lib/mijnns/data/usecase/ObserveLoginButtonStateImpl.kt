/*
 * Turns the stream of login states into login button states, looking up the user's display name
 * after each non-logged-out state.
 */
package nl.ns.lib.mijnns.data.usecase

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import nl.ns.framework.authentication.LoginState
import nl.ns.framework.authentication.usecase.ObserveLoginState
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.model.LoginButtonState
import nl.ns.lib.mijnns.usecase.GetUserDisplayName
import nl.ns.lib.mijnns.usecase.ObserveLoginButtonState

/**
 * Logged out shows the login button; any login shows Loading until the user's name is read.
 */
internal class ObserveLoginButtonStateImpl(
    private val observeLoginState: ObserveLoginState,
    private val getUserDisplayName: GetUserDisplayName,
) : ObserveLoginButtonState {

    /**
     * transformLatest cancels a name lookup that is still running when a newer login state
     * arrives. That way a stale LoggedIn is never emitted after a later LoggedOut.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(): Flow<LoginButtonState> = observeLoginState().transformLatest { loginState ->
        if (loginState == LoginState.LoggedOut) {
            emit(LoginButtonState.Login)
        } else {
            emit(LoginButtonState.Loading)
            // A null display name becomes an empty string, so LoggedIn is still emitted after
            // Loading.
            emit(LoginButtonState.LoggedIn(ResString.String(getUserDisplayName().orEmpty())))
        }
    }
}
