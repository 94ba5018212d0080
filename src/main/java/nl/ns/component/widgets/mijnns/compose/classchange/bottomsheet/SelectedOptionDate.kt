/*
 * Pairs one chosen available option with the date picked for it, as a single value.
 */
package nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet

import java.time.LocalDate

import nl.ns.lib.classchange.domain.model.AvailableOption

data class SelectedOptionDate(
    val option: AvailableOption,
    val date: LocalDate,
)
