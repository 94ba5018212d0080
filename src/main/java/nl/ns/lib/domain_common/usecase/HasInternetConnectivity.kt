/*
 * Callable contract that synchronously reports internet connectivity as a Boolean and is invoked
 * like a function.
 */
package nl.ns.lib.domain_common.usecase

interface HasInternetConnectivity {
    operator fun invoke(): Boolean
}
