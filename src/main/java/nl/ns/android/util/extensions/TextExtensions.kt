package nl.ns.android.util.extensions

/**
 * Splits on every literal occurrence of matcher, keeping empty pieces and spans; for example
 * "a,,b" on "," gives "a", "", "b", and input without a match gives one piece.
 */
fun CharSequence.split(matcher: String): List<CharSequence> {
    val splitString = mutableListOf<CharSequence>()
    var indexOfMatcher = indexOf(matcher)
    var textToSplit = this
    while (indexOfMatcher != -1) {
        splitString.add(textToSplit.subSequence(startIndex = 0, endIndex = indexOfMatcher))
        textToSplit = textToSplit.subSequence(startIndex = indexOfMatcher + matcher.length, endIndex = textToSplit.length)
        indexOfMatcher = textToSplit.indexOf(matcher)
    }
    splitString.add(textToSplit)
    return splitString
}

/**
 * True when this string contains at least one of [values].
 */
fun String.containsOneOf(vararg values: String): Boolean = values.any { contains(it) }

/**
 * True when this string equals one of [values].
 */
fun String.equalsOneOf(vararg values: String): Boolean = values.any { this == it }
