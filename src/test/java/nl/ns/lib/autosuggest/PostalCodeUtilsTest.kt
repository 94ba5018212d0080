/*
 * Checks the isValidDutchPostalCode string extension against accepted and rejected inputs.
 */
package nl.ns.lib.autosuggest

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class PostalCodeUtilsTest {

    @Test
    fun `four digits and two letters, with or without one space, are a Dutch postal code`() {
        // Both the spaced upper-case form and the unspaced lower-case form pass, so letter case
        // and the single space do not matter.
        assertTrue("1234 AB".isValidDutchPostalCode())
        assertTrue("1234ab".isValidDutchPostalCode())
    }

    @Test
    fun `a leading zero, missing letters, trailing text or an empty string are not`() {
        // The first digit may not be zero, so this fails even though its shape is right.
        assertFalse("0123 AB".isValidDutchPostalCode())
        assertFalse("1234".isValidDutchPostalCode())
        assertFalse("1234 AB 5".isValidDutchPostalCode())
        assertFalse("".isValidDutchPostalCode())
    }
}
