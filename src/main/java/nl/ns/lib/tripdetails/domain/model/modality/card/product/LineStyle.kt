/*
 * Lists the text styles that ProductLine and Highlight entries carry.
 */
package nl.ns.lib.tripdetails.domain.model.modality.card.product

enum class LineStyle {
    REGULAR,
    DEMI,
    LINK,
    UNSUPPORTED
}
