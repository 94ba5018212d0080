/*
 * Sorts one recognised text line into a business-card marker, a card number, a future validity
 * date, or nothing. match tests these in that fixed order and returns the first that fits, so a
 * line containing "business" wins even if it also holds digits. Card numbers count only when they
 * start with 3528 and pass the Luhn checksum. Dates count only when they parse as day-month-year
 * and fall after the current moment.
 */
package nl.ns.cardscanner.scanner

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

internal class PatternMatcher {

    companion object

    private val dateFormat = SimpleDateFormat("dd-MM-yyyy")

    sealed class Pattern {
        data class ValidityDate(val date: String) : Pattern()
        data class CardNumber(val cardNumber: String) : Pattern()
        object BusinessCard : Pattern()
        object Other : Pattern()
    }

    private fun isJcbNumber(cardNumber: String): Boolean {
        return cardNumber.startsWith("3528") && isValidLuhn(cardNumber)
    }

    /**
     * Works from the rightmost digit. Digits at even positions of the reversed string are added as
     * they are, and those at odd positions are doubled, with any result above 9 reduced to its
     * digit sum. The number is valid when the total divides by 10; e.g. "59" gives 9 + (10 → 1) =
     * 10, so it is valid.
     */
    private fun isValidLuhn(cardNumber: String): Boolean {
        val luhnDigits = cardNumber.reversed()

        val oddElements = luhnDigits.filterIndexed { i, _ -> i % 2 == 0 }
            .map { c -> c - '0' }
            .sum()

        val evenDigits = luhnDigits.filterIndexed { i, _ -> i % 2 == 1 }
            .map { c -> (c - '0') * 2 }
            .map { value: Int ->
                when (value) {
                    in 0..9 -> value
                    else -> sumDigits(value)
                }
            }
            .sum()

        return (oddElements + evenDigits) % 10 == 0
    }

    /**
     * Here it only receives doubled digits from 10 to 18, so two decimal digits are enough; 14
     * gives 4 + 1 = 5.
     */
    private fun sumDigits(value: Int): Int {
        val oddDigit = value % 10
        val evenDigit = value / 10
        return oddDigit + evenDigit
    }

    fun match(text: String): Pattern {
        if (text.contains("business", ignoreCase = true)) {
            return Pattern.BusinessCard
        }

        // Find 16 digits
        val cardPattern = Regex("([0-9]{16})")
        // Only the first run of 16 digits is tested. If that run fails, matching moves on to the
        // date search without trying any later runs.
        cardPattern.find(text)?.value?.let {
            if (isJcbNumber(it) && isValidLuhn(it)) {
                return Pattern.CardNumber(it)
            }
        }

        // Find date in format "dd-MM-yyyy"
        val datePattern = Regex("([0-9]{2})-([0-9]{2})-([0-9]{4})")
        // Only the first dd-MM-yyyy match is checked; a date that is not in the future, or one
        // that fails to parse, ends in Other.
        datePattern.find(text)?.value?.let {
            try {
                val parsedDate = dateFormat.parse(it)
                val currentDate = Date()
                // The parsed date is midnight at the start of that day, so today's date already
                // counts as past once the day has begun.
                if (parsedDate?.after(currentDate) == true) {
                    return Pattern.ValidityDate(it)
                }
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }

        return Pattern.Other
    }
}
