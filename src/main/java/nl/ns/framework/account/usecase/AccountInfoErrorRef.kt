/*
 * Wraps a single account-info error reference string as an inline value type.
 */
package nl.ns.framework.account.usecase

@JvmInline
value class AccountInfoErrorRef(val ref: String)
