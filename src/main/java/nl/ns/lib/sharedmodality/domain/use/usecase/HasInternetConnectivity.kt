/*
 * Declares an argument-free check that answers with a Boolean and can be called like a function.
 */
package nl.ns.lib.sharedmodality.domain.use.usecase

interface HasInternetConnectivity {
    operator fun invoke(): Boolean
}
