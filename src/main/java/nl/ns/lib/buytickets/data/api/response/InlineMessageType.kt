/*
 * Four values for the type of an inline message, from success to error.
 */
package nl.ns.lib.buytickets.data.api.response

enum class InlineMessageType {
    SUCCESS,
    INFORMATIVE,
    WARNING,
    ERROR,
}
