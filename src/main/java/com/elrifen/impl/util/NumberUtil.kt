/*
 * Trims the text and parses it as a Double; text that fails to parse, or that reads as NaN, counts
 * as no number.
 */
package com.elrifen.impl.util

object NumberUtil {
    /**
     * True when [value] is no decimal number, such as "" or "1a"; "-2" and "0.5" are numbers.
     */
    fun isNaN(value: String): Boolean = value.trim().toDoubleOrNull()?.isNaN() ?: true
}
