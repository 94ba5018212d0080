/*
 * Maps each emitted login state onto an Avo analytics login-status context by splitting it into
 * independent consumer and business flags.
 */
package nl.ns.framework.authentication.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import nl.ns.framework.analytics.avo.Avo
import nl.ns.framework.analytics.avo.usecase.ObserveLoginStatusContext
import nl.ns.framework.authentication.LoginState.BusinessLoggedIn
import nl.ns.framework.authentication.LoginState.ConsumerAndBusinessLoggedIn
import nl.ns.framework.authentication.LoginState.ConsumerLoggedIn
import nl.ns.framework.authentication.LoginState.LoggedOut

internal class ObserveLoginStatusContextImpl(
    private val observeLoginState: ObserveLoginState
) : ObserveLoginStatusContext {
    override operator fun invoke(): Flow<Avo.LoginStatusContext> {
        return observeLoginState().map {
            Avo.LoginStatusContext(
                loggedInConsumer = when (it) {
                    // For example, ConsumerAndBusinessLoggedIn sets both flags to true,
                    // ConsumerLoggedIn sets only the consumer flag, and LoggedOut sets neither.
                    ConsumerAndBusinessLoggedIn, ConsumerLoggedIn -> true
                    BusinessLoggedIn, LoggedOut -> false
                },
                loggedInBusiness = when (it) {
                    ConsumerAndBusinessLoggedIn, BusinessLoggedIn -> true
                    ConsumerLoggedIn, LoggedOut -> false
                }
            )
        }
    }
}
