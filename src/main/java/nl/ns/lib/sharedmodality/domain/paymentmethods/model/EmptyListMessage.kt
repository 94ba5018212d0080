/*
 * Models a message with a title, text and buttons, each button carrying a link, its UrlType, a
 * variant and an optional leading icon.
 */
package nl.ns.lib.sharedmodality.domain.paymentmethods.model

data class EmptyListMessage(
    val buttons: List<Button>,
    val text: String,
    val title: String,
) {
    data class Button(
        val iconLeading: String? = null,
        val link: String,
        val title: String,
        val type: UrlType,
        val variant: String,
    )
}
