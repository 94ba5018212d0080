/*
 * Exposes the login button's state as a Flow that collectors observe for changes.
 */
package nl.ns.lib.mijnns.usecase

import kotlinx.coroutines.flow.Flow
import nl.ns.lib.mijnns.model.LoginButtonState

interface ObserveLoginButtonState {
    operator fun invoke(): Flow<LoginButtonState>
}
