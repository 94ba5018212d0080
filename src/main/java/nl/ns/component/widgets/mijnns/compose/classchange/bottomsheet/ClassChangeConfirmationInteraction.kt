/*
 * Groups the callbacks that the confirmation bottom sheet raises for user actions, so a caller can
 * pass them around as one value.
 */
package nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet

import java.time.LocalDate
import nl.ns.lib.classchange.domain.model.AvailableOption
import nl.ns.lib.classchange.domain.model.Button

/**
 * Every lambda defaults to a no-op, so a caller only needs to set the handlers it uses.
 */
data class ClassChangeConfirmationInteraction(
    val onCloseClicked: () -> Unit = {},
    val onConfirmClicked: () -> Unit = {},
    val onSelectedOption: (option: AvailableOption) -> Unit = {},
    val onDateChanged: (option: AvailableOption, date: LocalDate) -> Unit = { _, _ -> },
    val onDatePickerDismissed: () -> Unit = {},
    val onConditionsButtonClicked: (button: Button) -> Unit = {},
    val onMessageToastShown: () -> Unit = {}
)
