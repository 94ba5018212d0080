/*
 * Tests whether a whole string is one full postal code.
 */
package nl.ns.android.activity.autosuggest.util

import java.util.regex.Pattern

object IsPostalCodeValid {

    /**
     * Four digits with a non-zero first digit, one optional whitespace, then two letters of either
     * case, such as 1234 AB.
     */
    private val NL_FULL_POSTAL_CODE: Pattern = Pattern.compile("^([1-9][0-9]{3}[\\s]?([A-Za-z]{2}))")

    @JvmStatic
    fun isOnlyFullPostalCode(text: String?): Boolean =
        !text.isNullOrEmpty() && NL_FULL_POSTAL_CODE.matcher(text).matches()
}
