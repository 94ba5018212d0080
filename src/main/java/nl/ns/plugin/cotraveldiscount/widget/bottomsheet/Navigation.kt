/*
 * Lists navigation targets: dismiss, open a URL in-app, or share a discount code.
 */
package nl.ns.plugin.cotraveldiscount.widget.bottomsheet

sealed interface Navigation {
    data object Dismiss : Navigation
    data class OpenInAppBrowser(val url: String) : Navigation
    data class ShareCoTravelDiscountCodePage(val code: String) : Navigation
}
