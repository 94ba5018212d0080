/*
 * Hands out the repository's login-state StateFlow directly, so every caller shares one flow and
 * sees the same current value.
 */
package nl.ns.framework.authentication.usecase

import kotlinx.coroutines.flow.StateFlow
import nl.ns.framework.authentication.LoginState
import nl.ns.framework.authentication.LoginStateRepository

internal class ObserveLoginStateImpl(
    private val loginStateRepository: LoginStateRepository
) : ObserveLoginState {

    override fun invoke(): StateFlow<LoginState> {
        return loginStateRepository.loginState
    }
}
