package nl.ns.component.widgets.mijnns.compose.classchange

import nl.ns.lib.classchange.domain.model.ConfirmationScreen

/**
 * One-off navigation events from the view model; the view shows a confirmation bottom sheet for
 * each.
 */
internal sealed interface Navigation {
    data class ConfirmationBottomSheet(val confirmationScreen: ConfirmationScreen) : Navigation
}
