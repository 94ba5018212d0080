/*
 * Sealed navigation outcomes for the class-change bottom sheet, so an exhaustive when must handle
 * all three.
 */
package nl.ns.component.widgets.mijnns.compose.classchange.bottomsheet

import nl.ns.lib.classchange.domain.model.ToastMessage

sealed interface Navigation {
    data class DismissOnSuccess(val toast: ToastMessage) : Navigation
    data object Close : Navigation
    data class OpenBrowser(val url: String) : Navigation
}
