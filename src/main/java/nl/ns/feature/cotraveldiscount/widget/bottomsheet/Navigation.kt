/*
 * Navigation requests a bottom sheet can emit: dismiss, open a URL, or share a code.
 */
package nl.ns.feature.cotraveldiscount.widget.bottomsheet

sealed interface Navigation {
    data object Dismiss : Navigation

    data class OpenInAppBrowser(val url: String) : Navigation

    data class ShareCoTravelDiscountCodePage(val code: String) : Navigation
}
