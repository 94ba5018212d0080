package nl.ns.feature.search.items

/**
 * Object to find the longest prefix match in a string.
 */
object PartialIndexOfMatcher {

    /**
     * Finds the longest prefix match of the `test` string within the `target` string.
     * The search is case-insensitive and progressively shortens the `test` string by one character
     * from the end until a match is found or the prefix length reaches zero.
     *
     * @param target The string in which to search for the prefix.
     * @param test The initial string whose prefixes will be tested.
     * @return A `Pair` of `Int` where:
     *         - The first element is the starting index of the longest matched prefix in the `target`.
     *         - The second element is the length of the longest matched prefix.
     *         If no match is found, returns `(-1, -1)`.
     */
    private fun findLongestPrefix(target: String, test: String): Pair<Int, Int> {
        // The search always runs against the whole target; this variable is never narrowed, so
        // every candidate is looked up from index zero.
        var currentTarget = target

        // Iterate from one character shorter than the test string down to one character.
        for (index in test.length - 1 downTo 1) {
            // Extract a substring from the start of the test string with the current length.
            val substring = test.substring(0, index)
            // Attempt to find this substring in the current target string, ignoring case.
            val foundIndex = currentTarget.indexOf(substring, ignoreCase = true)

            // The loop starts with the longest candidate and stops at the first hit, so the result
            // is always the longest matching prefix. For target "Utrecht" and test "Utrax" it
            // tries "Utra", then "Utr", and returns (0, 3).
            if (foundIndex != -1) {
                // Return the starting index and length of the matched prefix.
                return Pair(foundIndex, substring.length)
            }
        }

        // Return an invalid match if no prefix is found.
        return Pair(-1, -1)
    }

    /**
     * Finds the index of the longest prefix of the `test` string within the `target` string.
     * If the entire `test` string is found in `target`, it immediately returns the match.
     * Otherwise, it calls `findLongestPrefix` to search for the longest matching prefix.
     *
     * @param target The string in which to search for the longest prefix.
     * @param test The initial string whose prefixes will be tested.
     * @return A `Pair` of `Int` where:
     *         - The first element is the starting index of the found prefix in the `target`.
     *         - The second element is the length of the found prefix.
     *         If either input is null or `test` is empty, returns `(0, 0)`;
     *         if no prefix matches, returns `(-1, -1)`.
     */
    fun indexOf(target: String?, test: String?): Pair<Int, Int> {
        // Return an empty match if either input is null.
        if (target == null || test == null) return Pair(0, 0)

        // If the test string is empty, return a match at the beginning with zero length.
        if (test.isEmpty()) return Pair(0, 0)

        // Check if the entire test string is present in target (case-insensitive).
        val foundIndex = target.indexOf(test, ignoreCase = true)
        // A full match is checked first because the prefix loop never tries the full test length;
        // it begins one character shorter. A one-character test that is absent yields (-1, -1),
        // since the loop body never runs.
        return if (foundIndex == -1) {
            // If the full test string is not found, find the longest matching prefix.
            findLongestPrefix(target, test)
        } else {
            // Return the starting index and length of the found full match.
            Pair(foundIndex, test.length)
        }
    }
}
