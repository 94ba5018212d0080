/*
 * Reports login state for business users, consumers and users generally.
 */
package nl.ns.lib.authentication

interface CheckUserLoggedIn {
    fun isBusinessLoggedIn(): Boolean
    fun isConsumerLoggedIn(): Boolean
    fun isUserLoggedIn(): Boolean
}
