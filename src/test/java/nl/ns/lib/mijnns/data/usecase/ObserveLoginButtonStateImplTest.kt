/*
 * Checks which LoginButtonState the observer emits for a fixed login state. The display-name
 * lookup is stubbed to always return the same name. A logged-out user gets the login button at
 * once. A signed-in user first gets Loading and then LoggedIn with the name.
 */
package nl.ns.lib.mijnns.data.usecase

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import nl.ns.framework.authentication.LoginState
import nl.ns.framework.authentication.usecase.ObserveLoginState
import nl.ns.framework.localization.ResString
import nl.ns.lib.mijnns.model.LoginButtonState
import nl.ns.lib.mijnns.usecase.GetUserDisplayName
import org.junit.Assert.assertEquals
import org.junit.Test

class ObserveLoginButtonStateImplTest {

    /**
     * Each call builds an observer over a StateFlow that never changes.
     */
    private fun observe(loginState: LoginState) = ObserveLoginButtonStateImpl(
        observeLoginState = object : ObserveLoginState {
            override fun invoke(): StateFlow<LoginState> = MutableStateFlow(loginState)
        },
        getUserDisplayName = object : GetUserDisplayName {
            override suspend fun invoke(): String? = "Jamie"
        },
    )

    @Test
    fun `logged out shows the login button`() = runBlocking {
        // take(1) is needed because the flow never completes on its own.
        assertEquals(LoginButtonState.Login, observe(LoginState.LoggedOut)().take(1).toList().single())
    }

    @Test
    fun `logged in loads and then shows the user's name`() = runBlocking {
        // The name is wrapped in ResString.String, and take(2) ends collection after the loaded
        // state.
        assertEquals(
            listOf(LoginButtonState.Loading, LoginButtonState.LoggedIn(ResString.String("Jamie"))),
            observe(LoginState.BusinessLoggedIn)().take(2).toList(),
        )
    }
}
