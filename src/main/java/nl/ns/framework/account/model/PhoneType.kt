/*
 * Phone number kinds that tag each CustomerInfoPhoneNumber entry.
 */
package nl.ns.framework.account.model

@Suppress("EnumEntryName")
enum class PhoneType {
    MOBILE,
    PRIVATE,
}
