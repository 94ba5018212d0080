/*
 * Sample highlight box whose positional strings fill the icon id, text, highlighted text and type,
 * in that order.
 */
package nl.ns.lib.buytickets.data.api.response

val TEST_HIGHLIGHT_BOX_RESPONSE =
    HighlightBoxResponse(
        "nessie icon",
        "Highlight box title",
        "Some highlighted text",
        "info",
    )
