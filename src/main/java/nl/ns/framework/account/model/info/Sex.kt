/*
 * Lists the sex values an account can carry, including UNKNOWN.
 */
package nl.ns.framework.account.model.info

enum class Sex { UNKNOWN, MALE, FEMALE }
