package nl.ns.android.util.text

import nl.ns.android.commonandroid.util.functional.Tuple
import nl.ns.component.common.legacy.ui.util.StringUtil

/**
 * if test is bigger then 1 character and normal "indexOf" returns -1 we can try a partial match.
 * Check for the largest part of test that matches in target.
 */
object PartialIndexOfMatcher {
    /**
     * Tries ever shorter prefixes of test, longest first, and returns the first one found; the
     * full length is skipped because the caller already searched for it.
     */
    private fun partialMatch(target: String, test: String): Tuple<Int, Int> {
        var subString: String
        // A single-character test gives an empty range here, so it falls through to (-1, -1).
        for (length in test.length - 1 downTo 1) {
            subString = test.substring(0, length)
            val indexOf = target.indexOf(subString)
            if (indexOf != -1) return Tuple(indexOf, subString.length)
        }
        // Not even one leading character matched, so callers get -1 for both index and length,
        // unlike the (0, 0) returned for null input.
        return Tuple(-1, -1)
    }

    /**
     * Matches as much as possible of [test] in [target].
     * If the normal [String.indexOf] returns -1 we try to find a partial match, with a minimum of
     * 1 character.
     * The casing of the [target] and [test] does not matter. The input parameters are unchanged.
     * If [test] is null or empty the result will be .first = 0 and .second = 0.
     * If [target] is null the result will be .first = 0 and .second = 0.
     *
     * @param target it range to search for indexOf in
     * @param test the sub string to search for in [target]
     * @return A pair with index of the found match in [target] and the length of test string.
     * .first (index is the index for start of the matched text in [target].
     * .second is the length of the substring of [test] that matched so the calling method can use: indexOf(test) + length when
     * coloring the matched text in [target].
     * The matched text can also be obtained by: [target].substring([Tuple.first], [Tuple.first] + [Tuple.second])
     */
    fun indexOf(target: String?, test: String?): Tuple<Int, Int> {
        if (target == null || test == null) return Tuple(0, 0)

        // An empty test is treated like null, giving (0, 0) instead of a zero-length match.
        if (StringUtil.isNullOrEmpty(test)) return Tuple(0, 0)

        // Both sides are lowercased so matching ignores case, while the returned index still
        // points into the original target.
        val targetLowerCase = target.lowercase()
        val testLowerCase = test.lowercase()

        val indexOf = targetLowerCase.indexOf(testLowerCase)
        return if (indexOf == -1) {
            partialMatch(targetLowerCase, testLowerCase)
        } else {
            // Length comes from the original test, which assumes lowercasing keeps the string
            // length.
            Tuple(indexOf, test.length)
        }
    }
}
