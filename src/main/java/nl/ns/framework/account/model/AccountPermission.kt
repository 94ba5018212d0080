/*
 * Permissions an account can hold; CustomerInfo keeps them in its nullable accountPermissions
 * list.
 */
package nl.ns.framework.account.model

@Suppress("EnumEntryName")
enum class AccountPermission {
    ALLOW_LONG_TERM_CLASS_CHANGE,
}
