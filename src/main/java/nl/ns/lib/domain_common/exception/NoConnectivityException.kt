/*
 * An Exception subclass that carries no message or cause.
 */
package nl.ns.lib.domain_common.exception

class NoConnectivityException : Exception()
