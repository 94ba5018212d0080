/*
 * Checks how PatternMatcher.match classifies one line of scanned card text as a card number, a
 * validity date, a business card or Other.
 */
package nl.ns.cardscanner.scanner

import nl.ns.cardscanner.scanner.PatternMatcher.Pattern
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Calendar

class PatternMatcherTest {

    private val matcher = PatternMatcher()

    /**
     * Dates are built relative to today in dd-MM-yyyy form, for example two years ahead, so the
     * tests never go stale.
     */
    private fun yearsFromNow(years: Int): String =
        SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().apply { add(Calendar.YEAR, years) }.time)

    @Test
    fun `a card number must start with 3528 and pass the Luhn check`() {
        // Text in front of the number is skipped. Changing the last digit breaks the Luhn check,
        // and changing the first digit breaks the required prefix, so both lines give Other.
        assertEquals(Pattern.CardNumber("3528000012345671"), matcher.match("Kaartnr3528000012345671"))
        assertEquals(Pattern.Other, matcher.match("3528000012345672"))
        assertEquals(Pattern.Other, matcher.match("4528000012345671"))
    }

    @Test
    fun `only a validity date after today is read`() {
        val future = yearsFromNow(2)
        assertEquals(Pattern.ValidityDate(future), matcher.match("Geldig tot $future"))
        // A date one year in the past gives Other.
        assertEquals(Pattern.Other, matcher.match("Geldig tot ${yearsFromNow(-1)}"))
    }

    @Test
    fun `business wording wins over a card number on the same line`() {
        // The business check runs before the card-number check, so the number on this line is
        // ignored.
        assertEquals(Pattern.BusinessCard, matcher.match("Business 3528000012345671"))
    }
}
