/*
 * Kinds of inline message; the decoded JSON value must match one of these names.
 */
package nl.ns.plugin.taxi.booking.data.api.response

enum class InlineMessageType {
    SUCCESS,
    INFORMATIVE,
    WARNING,
    ERROR,
}
