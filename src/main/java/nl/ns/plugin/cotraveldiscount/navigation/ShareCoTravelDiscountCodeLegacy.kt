/*
 * External destination holding a use code. Unlike the internal destinations, it is neither
 * Parcelable nor serializable.
 */
package nl.ns.plugin.cotraveldiscount.navigation

data class ShareCoTravelDiscountCodeLegacy(val useCode: String) : ExternalDestination
