/*
 * Appends one query parameter to a URL string, using ? or & depending on whether a ? is already
 * present.
 */
package nl.ns.component.common.extensions

private fun String.hasQuery(): Boolean = contains("?")

fun String?.addParam(name: String?, value: String?): String {
    // A null or empty base gives an empty string, not a bare parameter.
    if (isNullOrEmpty()) return ""

    val stringBuilder = StringBuilder(this)

    // For example, "a?b=1" with c and 2 gives "a?b=1&c=2", and "a" gives "a?c=2".
    if (hasQuery()) {
        stringBuilder.append("&")
    } else {
        stringBuilder.append("?")
    }

    return stringBuilder
        .append(name)
        .append("=")
        .append(value)
        .toString()
}
