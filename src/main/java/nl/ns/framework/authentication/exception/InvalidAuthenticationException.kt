/*
 * Exception whose message is always a non-null String, also passed to Exception.
 */
package nl.ns.framework.authentication.exception

class InvalidAuthenticationException(
    override val message: String
) : Exception(message)
