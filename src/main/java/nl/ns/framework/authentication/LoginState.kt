/*
 * Four singleton states cover every combination of consumer and business login.
 */
package nl.ns.framework.authentication

sealed interface LoginState {
    data object ConsumerLoggedIn : LoginState
    data object BusinessLoggedIn : LoginState
    data object ConsumerAndBusinessLoggedIn : LoginState
    data object LoggedOut : LoginState
}
