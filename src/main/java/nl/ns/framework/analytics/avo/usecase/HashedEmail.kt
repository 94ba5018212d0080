/*
 * Gives a hashed email string its own type, erased to String where possible.
 */
package nl.ns.framework.analytics.avo.usecase

@JvmInline
value class HashedEmail(val value: String)
