/*
 * Username and password pair; as a data class, equality compares both fields.
 */
package nl.ns.framework.authentication.model.auth

data class BusinessAccount(
    val username: String,
    val password: String
)
