/*
 * An exception type with no message or cause of its own.
 */
package nl.ns.lib.sharedmodality.domain.common

class NoConnectivityException : Exception()
