/*
 * Helpers for null-checking several values at once and for stripping spaces.
 */
package nl.ns.cardscanner.firebase.generic

/**
 * The closure must leave the caller, for example with return or throw; guard(1, 2) { return }
 * yields [1, 2].
 */
inline fun <T: Any> guard(vararg elements: T?, closure: () -> Nothing): List<T> {
    return if (elements.any { it == null }) {
        closure()
    } else {
        elements.filterNotNull()
    }
}

fun String.removeSpaces(): String {
    return this.replace(" ", "")
}
