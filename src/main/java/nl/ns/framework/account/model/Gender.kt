/*
 * Two gender values, held as an optional field in CustomerInfo.
 */
package nl.ns.framework.account.model

@Suppress("EnumEntryName")
enum class Gender {
    MALE,
    FEMALE,
}
