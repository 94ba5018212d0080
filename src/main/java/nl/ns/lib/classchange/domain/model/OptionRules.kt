/*
 * Holds a date range as two LocalDate values without time or zone, and implements Serializable.
 */
package nl.ns.lib.classchange.domain.model

import java.io.Serializable
import java.time.LocalDate

data class OptionRules(
    val fromDate: LocalDate,
    val toDate: LocalDate,
) : Serializable
