/*
 * Adds a suspending after-login hook for consumers to the general Authentication contract.
 */
package nl.ns.framework.authentication

interface ConsumerAuthentication : Authentication {
    suspend fun onLoggedInConsumer()
}
