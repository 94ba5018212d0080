/*
 * Customer kinds; CustomerInfo.type needs one of these three values.
 */
package nl.ns.framework.account.model

@Suppress("EnumEntryName")
enum class CustomerType {
    MY_NS,
    TRAVEL_ASSISTANCE,
    BUSINESS,
}
