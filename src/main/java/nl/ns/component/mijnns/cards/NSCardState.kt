/*
 * Card-level state: a CardState on success, a required error message, or loading.
 */
package nl.ns.component.mijnns.cards

import nl.ns.framework.localization.ResString

internal sealed interface NSCardState {
    data class Success(val cardState: CardState) : NSCardState
    data class Error(val error: ResString) : NSCardState
    data object Loading : NSCardState
}
