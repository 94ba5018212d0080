/*
 * Gives a hashed NSR id string its own type, erased to String where possible.
 */
package nl.ns.framework.analytics.avo.usecase

@JvmInline
value class HashedNsrId(val value: String)
