/*
 * Immutable state of the class-change sheet: loading flag, confirmation content, picked option and
 * date, and the class-change result.
 */
package nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet

import nl.ns.lib.classchange.domain.model.AvailableOption
import nl.ns.lib.classchange.domain.model.ConfirmationScreen
import nl.ns.lib.classchange.domain.model.ExecuteClassChangeResult

/**
 * As a data class it is changed through copy; only isDatePickerShown has a default, false.
 */
data class State(
    val isLoading: Boolean,
    val confirmationScreen: ConfirmationScreen,
    val selectedOption: AvailableOption?,
    val isDatePickerShown: Boolean = false,
    val selectedDate: SelectedOptionDate?,
    val executeClassChangeResult: ExecuteClassChangeResult?,
)
