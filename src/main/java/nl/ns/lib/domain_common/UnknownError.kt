/*
 * Singleton ErrorEntity with no data; all uses share one instance.
 */
package nl.ns.lib.domain_common

object UnknownError : ErrorEntity
