/*
 * Declares an invokable contract that exposes login state as a StateFlow, giving callers both the
 * current value and later changes.
 */
package nl.ns.framework.authentication.usecase

import kotlinx.coroutines.flow.StateFlow
import nl.ns.framework.authentication.LoginState

/**
 * See [ObserveLoginStateImpl]
 */
public interface ObserveLoginState {
    public operator fun invoke(): StateFlow<LoginState>
}
